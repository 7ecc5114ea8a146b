package cz.garrolix.android.screens.settings.base.wrapper

/**
 * A row of an options list (settings, debug options, a picker's bottom sheet): a section [Title],
 * an on/off or radio [SingleOption], a [Button], or a text [Input]. Rows other than titles are
 * reported back by their [id]; [ConfirmationType] says what the user must confirm before a change
 * takes effect.
 */
sealed class OptionWrapper {

    enum class ConfirmationType {
        /** The change needs the app to restart. */
        RESTART,

        /** The change needs a system permission first. */
        PERMISSION
    }

    data class Title(val title: String) : OptionWrapper()

    /**
     * [isChecked] follows the row's switch or radio button as the user taps it.
     */
    data class SingleOption(
        val id: String,
        val title: String,
        var isChecked: Boolean,
        val description: String = "",
        val confirmationNeeded: ConfirmationType? = null
    ) : OptionWrapper()

    data class Button(
        val id: String,
        val title: String,
        val description: String = "",
        val confirmationNeeded: ConfirmationType? = null
    ) : OptionWrapper()

    data class Input(
        val id: String,
        val title: String,
        val value: String,
        val description: String = "",
        val inputType: InputType? = null
    ) : OptionWrapper() {
        enum class InputType {
            NUMBER
        }
    }
}
