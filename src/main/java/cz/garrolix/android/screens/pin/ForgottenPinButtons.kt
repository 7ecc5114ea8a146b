package cz.garrolix.android.screens.pin

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.profile.ForgottenPinMethod
import cz.garrolix.android.screens.pin.adapters.Button

/**
 * The button of one forgotten-PIN method; its label names the method (the password method by its
 * translation).
 */
fun createButton(method: ForgottenPinMethod, sp: StringProvider, action: () -> Unit): Button {
    val label = when (method) {
        ForgottenPinMethod.PASSWORD -> sp.tr(Translation.PASSWORD_LOGIN)
        ForgottenPinMethod.EMAIL -> "E-mail"
        ForgottenPinMethod.SMS -> "SMS"
    }
    return Button(method.id, label, action)
}
