/*
 * Builds settings-screen picker rows from option lists and sends user actions to the UI as
 * shared-flow events. A picker click emits its option list on openSheetEvent. Tapping an option
 * then does one of three things: it hides the sheet if the option is already selected; it applies
 * onChanged, hides the sheet and calls load(); or, when a restart is needed, it emits the section
 * and option ids on openConfirmDialogEvent. A preference listener set up at construction reports
 * each changed key until onCleared removes it.
 */
package cz.garrolix.android.screens.settings.base

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.call
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.components.compose.composable.ActionItem
import cz.garrolix.android.components.compose.composable.SectionItem
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.translations.getTranslatedEntries
import cz.garrolix.android.screens.settings.base.wrapper.OptionWrapper
import cz.garrolix.android.util.ConfigUtil
import cz.garrolix.android.util.SentryUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class BaseSettingsViewModel(
    @ApplicationContext private val appContext: Context,
    private val stringProvider: StringProvider,
    private val preferences: Preferences,
    private val configUtil: ConfigUtil
): ViewModel() {

    /**
     * These flows have no replay or buffer, so emit suspends until collectors take the event, and
     * events emitted while nothing collects are lost.
     */
    private val _openSheetEvent = MutableSharedFlow<SettingOptions>()
    val openSheetEvent: SharedFlow<SettingOptions> = _openSheetEvent.asSharedFlow()

    private val _hideSheetEvent = MutableSharedFlow<Unit>()
    val hideSheetEvent: SharedFlow<Unit> = _hideSheetEvent.asSharedFlow()

    private val _openLogoutDialogEvent = MutableSharedFlow<Unit>()
    val openLogoutDialogEvent: SharedFlow<Unit> = _openLogoutDialogEvent.asSharedFlow()

    private val _openConfirmDialogEvent = MutableSharedFlow<Pair<String, Any?>>()
    val openConfirmDialogEvent: SharedFlow<Pair<String, Any?>> = _openConfirmDialogEvent.asSharedFlow()

    /**
     * Held so onCleared can unregister the exact instance that was registered.
     */
    private var preferencesChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    init {
        // Null keys are skipped, so only named keys reach ConfigUtil and the Sentry parameter
        // refresh.
        preferencesChangeListener = preferences.registerChangeListener { prefs, key ->
            if (key != null) {
                configUtil.sendChangePreference(key)
                SentryUtil.setParams(preferences)
            }
        }
    }

    /**
     * Called after a picker change that needs no restart, so subclasses can rebuild their items
     * with the new value.
     */
    abstract suspend fun load()

    /**
     * Unregistering before super.onCleared stops callbacks into a cleared model, and nulling the
     * field makes a second call do nothing.
     */
    override fun onCleared() {
        preferencesChangeListener?.let { listener ->
            preferences.unregisterChangeListener(listener)
            preferencesChangeListener = null
        }
        super.onCleared()
    }

    protected fun sectionItemPicker(
        translation: Translation,
        @DrawableRes icon: Int,
        options: List<OptionWrapper.SingleOption>,
        selectedOptionId: String?,
        onChanged: suspend (String) -> Unit,
        restartNeeded: Boolean = false,
    ): SectionItem {
        // The translation id serves as the row's customId and as the id sent with its confirm
        // dialog.
        val customSectionId = translation.translationId
        val selectedOption = options.find { it.id == selectedOptionId }
        // When selectedOptionId is null or matches no option, the row shows the NOT_SET text.
        val description = selectedOption?.title ?: stringProvider.tr(Translation.NOT_SET)
        val optionsList = mapToActionItems(
            options = options,
            customSectionId = customSectionId,
            selectedOptionId = selectedOptionId,
            restartNeeded = restartNeeded,
            onChanged = onChanged
        )
        val title = stringProvider.tr(translation)

        return SectionItem(
            title = title,
            description = description,
            icon = SectionItem.Icon.Local(icon),
            type = SectionItem.Type.Picker(
                onClick = { openSheet(SettingOptions(title, optionsList)) },
                onChanged = onChanged
            ),
            customId = customSectionId
        )
    }

    /**
     * Its parameters match the pair emitted on openConfirmDialogEvent: the section's translation
     * id and the chosen option id.
     */
    abstract fun onDialogConfirmed(id: String, value: Any?): Job

    private fun mapToActionItems(
        options: List<OptionWrapper.SingleOption>,
        customSectionId: String,
        selectedOptionId: String?,
        restartNeeded: Boolean,
        onChanged: suspend (String) -> Unit
    ): List<ActionItem> {
        return options.map {
            val id = it.id

            ActionItem(
                id = id,
                icon = if (id == selectedOptionId) R.drawable.ic_checked else null,
                title = it.title,
            ) {
                // With "dark" selected, tapping "dark" only hides the sheet. Tapping "light" with
                // restartNeeded false calls onChanged("light"), hides the sheet and reloads. With
                // restartNeeded true nothing is applied yet, and the dialog receives
                // (customSectionId, "light").
                when {
                    id == selectedOptionId -> onPickerSameOptionSelected()

                    !restartNeeded -> {
                        onChanged(id)
                        onPickerOptionSelected()
                    }

                    // Changes that need a restart are confirmed in a dialog first
                    else -> {
                        openConfirmDialog(customSectionId, id)
                        onPickerConfirmationOptionSelected()
                    }
                }
            }
        }
    }

    private fun openSheet(options: SettingOptions) = viewModelScope.launch {
        _openSheetEvent.emit(options)
    }

    protected fun openLogoutDialog() = viewModelScope.launch {
        _openLogoutDialogEvent.call()
    }

    private suspend fun openConfirmDialog(id: String, value: Any?) = _openConfirmDialogEvent.emit(id to value)

    private suspend fun onPickerSameOptionSelected() = _hideSheetEvent.call()

    private suspend fun onPickerOptionSelected() {
        _hideSheetEvent.call()
        // Runs after onChanged has finished, so the rebuilt items see the new value.
        load()
    }

    private suspend fun onPickerConfirmationOptionSelected() = _hideSheetEvent.call()

    protected fun getOptionsFromResources(
        @ArrayRes entryValuesId: Int,
        translationIds: List<Translation>,
        selectedOptionId: String?
    ): List<OptionWrapper.SingleOption> {
        // Ids come from the array resource and titles from translationIds, paired by index.
        val optionsIds = appContext.resources.getStringArray(entryValuesId)
        val optionNames = getTranslatedEntries(translationIds, stringProvider)
        // When no id matches, index 0 is used, so the first option shows as checked.
        val optionIndex = getOptionIndex(optionsIds, selectedOptionId, 0)

        return getMultiOptionsData(
            selectedOption = optionIndex,
            optionNames = optionNames,
            optionIds = optionsIds
        )
    }

    /**
     * Makes one option per name. The id is taken from optionIds at the same index, or from the
     * index itself: names ["A","B"] with null optionIds give ids "0" and "1". A selectedOption of
     * -1 checks none.
     */
    protected fun getMultiOptionsData(
        selectedOption: Int,
        optionNames: Array<String>,
        optionIds: Array<String>? = null,
        unsetOption: Boolean = false
    ): List<OptionWrapper.SingleOption> = optionNames
        .mapIndexed { index, option ->
            OptionWrapper.SingleOption(
                id = optionIds?.getOrNull(index) ?: "$index",
                title = option,
                isChecked = index == selectedOption
            )
        }.run {
            // The not-set entry is always appended last and is never checked.
            if (unsetOption) {
                plus(
                    OptionWrapper.SingleOption(
                        id = PICKER_UNSET_OPTION_ID,
                        title = stringProvider.tr(Translation.NOT_SET),
                        isChecked = false
                    )
                )
            } else {
                this
            }
        }

    /**
     * indexOfFirst returns -1 when nothing matches, including for a null selectedOptionId, and
     * that -1 is replaced by defaultIndex.
     */
    protected fun getOptionIndex(optionIds: Array<String>, selectedOptionId: String?, defaultIndex: Int): Int =
        optionIds.indexOfFirst { it == selectedOptionId }.takeIf { it != -1 } ?: defaultIndex
}
