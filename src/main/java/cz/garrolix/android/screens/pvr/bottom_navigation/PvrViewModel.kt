package cz.garrolix.android.screens.pvr.bottom_navigation

/**
 * Ids for custom actions, kept distinct so each action can be told apart.
 */
private const val CUSTOM_ACTION_PROLONG_ALL_ID = "custom_id_prolong_all"
private const val CUSTOM_ACTION_REMOVE_ALL_ID = "custom_id_remove_all"
private const val CUSTOM_ACTION_SELECT_ID = "custom_id_select"
