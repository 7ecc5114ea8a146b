/*
 * Schema metadata for the UserInfo object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class UserInfo {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "UserInfo").build()
  }
}
