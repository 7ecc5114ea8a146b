package cz.garrolix.android.screens.channels.drawer

import androidx.fragment.app.Fragment

/**
 * Fragment displayed in right fragment container of drawer if none of category is selected
 */
class ChannelEmptyFragment : Fragment()
