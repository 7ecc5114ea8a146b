package cz.garrolix.android.fragment

import android.view.View

/**
 * A left-drawer tab's content: the view shown while the tab of service [serviceId] is active.
 */
data class DrawerTab(val serviceId: Int, val view: View)
