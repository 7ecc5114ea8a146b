package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.voucher.VoucherRootFragment

import javax.inject.Inject

/**
 * The voucher flow (VoucherRootFragment and its nested nav graph). MainActivityV1 hands the back
 * press to the fragment first and pops this screen when the nested graph has nothing to pop.
 */
class VoucherScreen @Inject constructor() : Screen<VoucherRootFragment>() {

    override fun getTag(): ScreenType = ScreenType.VOUCHER

    override fun isLeftDrawerOpenable(): Boolean = false

    override fun newFragmentInstance(): VoucherRootFragment = VoucherRootFragment.newInstance()
}
