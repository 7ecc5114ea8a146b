/*
 * Schema metadata for the RecommendationMeta object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class RecommendationMeta {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "RecommendationMeta").build()
  }
}
