/*
 * Describes a message to show by severity, with text, an error, or both.
 */
package cz.garrolix.android.mobile.core.event

class ShowMessageEvent(
    val type: Type,
    val message: String?,
    val exception: Throwable?
) {
    constructor(type: Type, message: String) : this(type, message, null)

    /**
     * A message built from an exception alone is always ERROR, with no text.
     */
    constructor(exception: Throwable) : this(Type.ERROR, null, exception)

    enum class Type {
        NOTICE, IMPORTANT_NOTICE, WARNING, ERROR
    }
}
