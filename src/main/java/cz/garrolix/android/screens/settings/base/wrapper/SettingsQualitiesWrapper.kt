package cz.garrolix.android.screens.settings.base.wrapper

/**
 * The stream quality options of the settings' three quality pickers, each with its stored choice
 * checked.
 */
data class SettingsQualitiesWrapper(
    val mobileDataOptions: List<OptionWrapper.SingleOption>,
    val wifiDataOptions: List<OptionWrapper.SingleOption>,
    val chromecastDataOptions: List<OptionWrapper.SingleOption>
)

/** No options at all, when the qualities can't be loaded. */
fun emptySettingsQualitiesWrapper() = SettingsQualitiesWrapper(emptyList(), emptyList(), emptyList())
