/*
 * Defines detail-screen action buttons as a sealed hierarchy: Static buttons have a fixed
 * Translation name, and Dynamic ones have a mutable text name. Equality and hashCode depend only
 * on id, which defaults to the runtime class's simple name, so icon, enabled state and handler
 * never affect them. Buttons that also implement DetailBigButton supply a style and icon position.
 */
package cz.garrolix.android.components.view

import com.garrolix.android.components.PrimaryButtonColor
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.Translation

sealed class DetailButton(
    val icon: Int?,
    var enabled: Boolean,
    open val onClick: ((DetailButton) -> Unit)? = null,
    val iconAnimated: Int? = null
) {
    enum class ButtonStyle {
        REGULAR,
        OUTLINED_HIGH,
        REGULAR_PROGRESS,
        REGULAR_SECONDARY
    }

    /**
     * Set once here from the runtime class, for example "PairNowWithGoogle"; subclasses that
     * override it change what equals and hashCode compare.
     */
    protected open val id: String = javaClass.simpleName

    /**
     * Defaults to id; Play overrides this to return its class name instead of its overridden id.
     */
    open fun computeContentUniqueIdentifier(): String {
        return id
    }

    /**
     * Passes the button itself to the handler, and does nothing when no handler was given, as for
     * the PairNow and MoreLoginOptions buttons.
     */
    fun click() {
        onClick?.invoke(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailButton) return false
        // Two instances of the same class with different icons or enabled flags still compare
        // equal here.
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    open class Static(
        val name: Translation,
        icon: Int?,
        enabled: Boolean,
        onClick: ((DetailButton) -> Unit)? = null,
    ) : DetailButton(icon, enabled, onClick)

    /**
     * See docs on [Dynamic.id]
     */
    class Play(
        onClick: (DetailButton) -> Unit
    ) : Static(
        name = Translation.PLAY,
        icon = R.drawable.ic_detail_play,
        enabled = true,
        onClick = onClick),
        DetailBigButton {
        override val iconPosition: IconPosition = IconPosition.LEFT

        override val buttonStyle: ButtonStyle = ButtonStyle.REGULAR

        /**
         * Equality for Play compares this fixed string rather than the class name.
         */
        override val id: String = "playstate"

        override fun computeContentUniqueIdentifier(): String {
            // super.id reads the base field, so this returns "Play" while equals compares
            // "playstate".
            return super.id
        }
    }

    class PairNowWithFacebook :
        Static(
            name = Translation.PAIR_WITH_FACEBOOK,
            icon = R.drawable.ic_facebook_login,
            enabled = true),
        DetailBigButton {
        override val iconPosition: IconPosition = IconPosition.LEFT
        override val buttonStyle: ButtonStyle = ButtonStyle.OUTLINED_HIGH
    }

    class PairNowWithGoogle :
        Static(
            name = Translation.PAIR_WITH_GOOGLE,
            icon = R.drawable.ic_google_login,
            enabled = true),
        DetailBigButton {
        override val iconPosition: IconPosition = IconPosition.LEFT
        override val buttonStyle: ButtonStyle = ButtonStyle.OUTLINED_HIGH
    }

    class MoreLoginOptionsButton :
        Static(
            name = Translation.MORE_LOGIN_OPTIONS,
            icon = null,
            enabled = true),
        DetailBigButton {
        override val iconPosition: IconPosition = IconPosition.NONE
        override val buttonStyle: ButtonStyle = ButtonStyle.OUTLINED_HIGH
    }

    /**
     * Be careful to define [id] - it is used in equality checks - referential quality of name is not enough
     */
    open class Dynamic(
        var name: CharSequence?,
        icon: Int?,
        enabled: Boolean,
        onClick: ((DetailButton) -> Unit)? = null,
        iconAnimated: Int? = null
    ) : DetailButton(icon, enabled, onClick, iconAnimated)

    class ContentPrimaryButton(
        text: String? = null,
        isEnabled: Boolean = true,
        icon: Int? = R.drawable.ic_detail_play,
        onClick: (DetailButton) -> Unit,
        val contentPrimaryButtonType: ContentPrimaryButtonType,
        override var iconPosition: IconPosition = IconPosition.RIGHT
    ) : Dynamic(name = text, icon = icon, enabled = isEnabled, onClick = onClick), DetailBigButton {

        override val buttonStyle: ButtonStyle

        /**
         * Maps each ContentPrimaryButtonType to a style; for example, Progress(0.5f) gives
         * REGULAR_PROGRESS, and the progress value itself is not kept in the style.
         */
        init {
            buttonStyle = if (contentPrimaryButtonType is ContentPrimaryButtonType.Regular)
                ButtonStyle.REGULAR
            else if (contentPrimaryButtonType is ContentPrimaryButtonType.RegularSecondary)
                ButtonStyle.REGULAR_SECONDARY
            else if (contentPrimaryButtonType is ContentPrimaryButtonType.Progress)
                ButtonStyle.REGULAR_PROGRESS
            else throw NoWhenBranchMatchedException()
        }

        /**
         * Recomputed on every read from the current name, for example "ContentPrimaryButton|Play
         * now", and a null name yields "ContentPrimaryButton|null", so changing name changes
         * equality and hashCode.
         */
        override val id: String
            get() = super.id + "|" + name
    }

    class ContentSecondaryButton(
        text: String? = null,
        isEnabled: Boolean = true,
        icon: Int? = R.drawable.ic_arrow_right_button,
        iconAnimated: Int? = null,
        onClick: (DetailButton) -> Unit,
        val isDestructive: Boolean = false,
    ) : Dynamic(name = text, icon = icon, iconAnimated = iconAnimated, enabled = isEnabled, onClick = onClick) {
        /**
         * Uses the same scheme as ContentPrimaryButton, so isDestructive and the icons are not
         * part of equality.
         */
        override val id: String
            get() = super.id + "|" + name
    }

    /**
     * Implemented by Play, both PairNow buttons, MoreLoginOptionsButton and ContentPrimaryButton,
     * but not by ContentSecondaryButton.
     */
    interface DetailBigButton {
        val buttonStyle: ButtonStyle

        val iconPosition: IconPosition
    }

    enum class IconPosition {
        LEFT,
        RIGHT,
        NONE
    }

    /**
     * Not a DetailButton; as a data class, its equality covers title, onClick and type.
     */
    data class DialogButton(
        val title: String,
        val onClick: () -> Unit,
        val type: PrimaryButtonColor
    )
}
