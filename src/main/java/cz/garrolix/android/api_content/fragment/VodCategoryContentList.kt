/*
 * Data of the VodCategoryContentList fragment on ContentList, as read by
 * VodCategoryContentListImpl_ResponseAdapter.
 */
package cz.garrolix.android.api_content.fragment

import com.apollographql.apollo.api.Fragment

public data class VodCategoryContentList(
  public val nodes: List<Node>,
) : Fragment.Data {
  public data class Node(
    public val id: String,
    public val title: String,
  )
}
