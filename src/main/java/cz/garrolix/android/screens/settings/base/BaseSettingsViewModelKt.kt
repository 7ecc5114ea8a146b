/*
 * Id for the not-set option that getMultiOptionsData appends.
 */
package cz.garrolix.android.screens.settings.base

const val PICKER_UNSET_OPTION_ID = "picker_option_unset"
