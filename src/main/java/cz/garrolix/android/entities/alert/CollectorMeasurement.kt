package cz.garrolix.android.entities.alert

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A measurement reported to the analytics collector for an alert flow.
 */
@Parcelize
data class CollectorMeasurement(
    val flow: String? = null,
    val payload: Payload = Payload()
) : Parcelable {

    /**
     * [actionResult] may hold "{status}", replaced by the check's status; [specificationId] is set
     * from the backend check's answer.
     */
    @Parcelize
    data class Payload(
        val scenario: String? = null,
        val action: String? = null,
        val actionResult: String? = null,
        var specificationId: String? = null
    ) : Parcelable
}
