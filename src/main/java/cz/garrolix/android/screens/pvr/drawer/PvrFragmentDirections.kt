/*
 * Builds the navigation action from the PVR screen to the series screen, carrying the chosen
 * SeriesInfo as an argument. Only the companion factory creates it, and a new bundle is built each
 * time arguments is read.
 */
package cz.garrolix.android.screens.pvr.drawer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.garrolix.android.R
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import java.io.Serializable

class PvrFragmentDirections private constructor() {
  private data class ActionPvrFragmentToPvrSeriesFragment(
    public val seriesInfo: SeriesInfo,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_pvrFragment_to_pvrSeriesFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // SeriesInfo is stored under the key seriesInfo, as a Parcelable if it implements
        // Parcelable and otherwise as a Serializable. If it implements neither, reading arguments
        // throws.
        if (Parcelable::class.java.isAssignableFrom(SeriesInfo::class.java)) {
          result.putParcelable("seriesInfo", this.seriesInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SeriesInfo::class.java)) {
          result.putSerializable("seriesInfo", this.seriesInfo as Serializable)
        } else {
          throw UnsupportedOperationException(SeriesInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionPvrFragmentToPvrSeriesFragment(seriesInfo: SeriesInfo): NavDirections =
        ActionPvrFragmentToPvrSeriesFragment(seriesInfo)
  }
}
