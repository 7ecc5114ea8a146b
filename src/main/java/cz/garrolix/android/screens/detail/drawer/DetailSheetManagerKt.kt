/*
 * Names the container view id that holds the detail sheet's hosted fragment.
 */
package cz.garrolix.android.screens.detail.drawer

import cz.garrolix.android.R

internal val detailContentId: Int = R.id.bottomSheetDetailContentContainer
