/*
 * The ViewEnum enum of the schema. Values not known here are read as UNKNOWN__ through safeValueOf.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.EnumType

public enum class ViewEnum(
  public val rawValue: String,
) {
  CATALOG("CATALOG"),
  CATEGORY("CATEGORY"),
  SERIES("SERIES"),
  /**
   * Constant for the values not known at compile time
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ViewEnum", listOf("CATALOG", "CATEGORY", "SERIES"))

    /**
     * All [ViewEnum] known at compile time
     */
    public val knownEntries: List<ViewEnum>
      get() = listOf(
        ViewEnum.CATALOG,
        ViewEnum.CATEGORY,
        ViewEnum.SERIES)

    /**
     * Returns all [ViewEnum] known at compile time
     */
    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    public fun knownValues(): Array<ViewEnum> = knownEntries.toTypedArray()

    /**
     * Returns the [ViewEnum] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): ViewEnum = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
