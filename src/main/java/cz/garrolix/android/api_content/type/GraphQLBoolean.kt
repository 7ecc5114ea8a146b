/*
 * Schema metadata for the built-in Boolean scalar, referenced by the selections.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * The `Boolean` scalar type represents `true` or `false`.
 */
public class GraphQLBoolean {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
