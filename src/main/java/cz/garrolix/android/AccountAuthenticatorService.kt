package cz.garrolix.android

import android.app.Service
import android.content.Intent
import android.os.IBinder
import cz.garrolix.android.auth.StvAccountAuthenticator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hands the system the app's account authenticator (bound for android.accounts.AccountAuthenticator).
 * It stands in this package because the given Hilt component names it here, unimported.
 */
@AndroidEntryPoint(Service::class)
class AccountAuthenticatorService : Hilt_AccountAuthenticatorService() {

    @Inject
    lateinit var authenticator: StvAccountAuthenticator

    override fun onBind(intent: Intent?): IBinder? = authenticator.iBinder
}
