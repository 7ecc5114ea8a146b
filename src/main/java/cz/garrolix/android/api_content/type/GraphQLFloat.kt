/*
 * Schema metadata for the built-in Float scalar, referenced by the selections.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * The `Float` scalar type represents signed double-precision fractional values as specified by
 * [IEEE 754](http://en.wikipedia.org/wiki/IEEE_floating_point).
 */
public class GraphQLFloat {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
