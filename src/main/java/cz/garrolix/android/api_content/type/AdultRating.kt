/*
 * Schema metadata for the AdultRating object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class AdultRating {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "AdultRating").build()
  }
}
