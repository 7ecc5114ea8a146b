package cz.garrolix.android.entities.playbase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * A PVR recording of one program.
 */
@Parcelize
data class Record(
    val recordInfo: RecordInfo,
    val program: Program? = null
) : Parcelable {

    /**
     * @property startTime when the recording starts (it may not have started yet).
     * @property expires when the recording is deleted unless prolonged.
     * @property pinProtected the recording needs the parental PIN.
     */
    @Parcelize
    data class RecordInfo(
        val id: Long,
        val startTime: DateTime,
        val endTime: DateTime,
        val expires: DateTime,
        val isProlongable: Boolean = false,
        val pinProtected: Boolean = false
    ) : Parcelable
}
