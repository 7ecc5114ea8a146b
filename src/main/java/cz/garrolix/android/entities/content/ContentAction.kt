/*
 * Holds one content action read from JSON and passed between Android components as a Parcelable.
 * It tells which kind of action it is by matching its argument values against ActionValue ids.
 * Most checks go through isActionValue, which scans every argument, while isDestructive reads only
 * the argument named action.
 */
package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ContentAction(
    val id: String,
    val title: String?,
    val type: ActionType?,
    val arguments: List<ContentActionArgument>?,
    val validTo: Double?
): Parcelable {

    fun isFromBeginning(): Boolean = isActionValue(ActionValue.PlayFromBeginning)

    fun isContinuePlaying() =
        isActionValue(ActionValue.ContinuePlaying, ActionValue.ContinuePlayingSeries)

    fun isPvrAllRemove() =
        isActionValue(ActionValue.DeleteRecording, ActionValue.DeleteRecordings)

    fun isPvrAllProlong() =
        isActionValue(ActionValue.Prolong, ActionValue.ProlongBundle)

    fun isShowOnlyRecorded() = isActionValue(ActionValue.ShowOnlyRecorded)

    fun isNotify() = isActionValue(ActionValue.Notify)

    fun isAvailableIn() = isActionValue(ActionValue.AvailableIn)

    fun isShowMoreInfo() = isActionValue(ActionValue.ShowMoreInfo)

    fun isShowEpisodesInfo() = isActionValue(ActionValue.EpisodesInfo)

    fun isBookmark() = isActionValue(ActionValue.Bookmark)

    fun isUnBookmark() = isActionValue(ActionValue.UnBookmark)

    private fun isNoLongerAvailable() = isActionValue(ActionValue.NoLongerPlayable)

    /**
     * Mobile disables play only for no-longer-playable actions, while TV also disables it for
     * available-in actions.
     */
    val isPlayButtonEnabledMobile: Boolean get() = !isNoLongerAvailable()

    val isPlayButtonEnabledTv: Boolean get() = !isAvailableIn() && !isNoLongerAvailable()

    val isDestructive: Boolean get() {
        // Looks up the first ActionValue whose id equals the action argument's value; a missing
        // argument list, missing action argument or unmatched id all give false.
        return arguments?.getActionValue()?.let { actionValue ->
            ActionValue.values().firstOrNull {
                it.id == actionValue
            }?.isDestructive ?: false
        } ?: false
    }

    // True when any argument value mentions a recording
    val isAnyRecord: Boolean get() {
        arguments?.let {
            it.forEach { argument ->
                argument.value?.let { value ->
                    if (value.contains("record") || value.contains("Record")) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun isActionValue(vararg values: ActionValue) : Boolean {
        val valuesIds = values.map { it.id }
        arguments?.run {
            // A null or empty argument list never matches, so every is-check is false when there
            // are no arguments.
            if (isEmpty()) {
                return false
            }
            forEach {
                if (valuesIds.contains(it.value)) {
                    return true
                }
            }
            return false
        }
        return false
    }
}
