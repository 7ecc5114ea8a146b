package cz.garrolix.android.screens.right_drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cz.garrolix.android.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The main activity's right drawer: the programmes of the channel playing (the local EPG).
 */
@AndroidEntryPoint(Fragment::class)
class RightDrawerFragment : Hilt_RightDrawerFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_right_drawer, container, false)
}
