/*
 * Defines the navigation actions leaving the voucher screen: one to the activation screen with a
 * code and VoucherInfo, and one to the QR check screen with no arguments. Callers get
 * NavDirections from the companion factories, since the class itself cannot be constructed.
 */
package cz.garrolix.android.screens.voucher

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cz.garrolix.android.R
import cz.garrolix.android.entities.userinfo.VoucherInfo
import java.io.Serializable

class VoucherFragmentDirections private constructor() {
    companion object {
        fun actionVoucherFragmentToActivateVoucherFragment(
            voucherCode: String,
            voucherInfo: VoucherInfo
        ): NavDirections = ActionVoucherFragmentToActivateVoucherFragment(voucherCode, voucherInfo)

        fun actionVoucherFragmentToCheckQrCodeFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_voucherFragment_to_checkQrCodeFragment)
    }

    /**
     * Being a data class, two directions with an equal code and equal info compare equal.
     */
    private data class ActionVoucherFragmentToActivateVoucherFragment(
        val voucherCode: String,
        val voucherInfo: VoucherInfo
    ) : NavDirections {
        override val actionId: Int = R.id.action_voucherFragment_to_activateVoucherFragment

        /**
         * Rebuilt on each access, using the same keys and the same Parcelable-then-Serializable
         * choice that ActivateVoucherFragmentArgs.fromBundle reads, so the two must change
         * together.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("voucherCode", this.voucherCode)
                if (Parcelable::class.java.isAssignableFrom(VoucherInfo::class.java)) {
                    result.putParcelable("voucherInfo", this.voucherInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VoucherInfo::class.java)) {
                    result.putSerializable("voucherInfo", this.voucherInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(VoucherInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
