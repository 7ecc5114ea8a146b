/*
 * Supplies the fragment's arguments bundle on demand, throwing IllegalStateException rather than
 * returning null when none were set.
 */
package cz.garrolix.android.screens.login.screens

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
