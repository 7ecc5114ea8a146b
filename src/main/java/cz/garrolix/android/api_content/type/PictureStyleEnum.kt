/*
 * The PictureStyleEnum enum of the schema. Values not known here are read as UNKNOWN__ through
 * safeValueOf.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.EnumType

public enum class PictureStyleEnum(
  public val rawValue: String,
) {
  ORIGINAL("ORIGINAL"),
  BLURRY("BLURRY"),
  MONO("MONO"),
  /**
   * Constant for the values not known at compile time
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("PictureStyleEnum", listOf("ORIGINAL", "BLURRY", "MONO"))

    /**
     * All [PictureStyleEnum] known at compile time
     */
    public val knownEntries: List<PictureStyleEnum>
      get() = listOf(
        PictureStyleEnum.ORIGINAL,
        PictureStyleEnum.BLURRY,
        PictureStyleEnum.MONO)

    /**
     * Returns all [PictureStyleEnum] known at compile time
     */
    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    public fun knownValues(): Array<PictureStyleEnum> = knownEntries.toTypedArray()

    /**
     * Returns the [PictureStyleEnum] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): PictureStyleEnum = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
