/*
 * Wraps a primary detail button as a no-argument function so it can serve as a click callback.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import cz.garrolix.android.components.view.DetailButton

private class PrimaryButtonClick(
    private val button: DetailButton.ContentPrimaryButton,
) : () -> Unit {
    override operator fun invoke() {
        button.click()
    }
}
