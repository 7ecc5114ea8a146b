/*
 * Routes add-account and token requests from Robolectric's account manager to the authenticator
 * binder held in the companion. Each request pairs a CompletableFuture with a response stub,
 * passes the stub to the authenticator and returns a future over that CompletableFuture. A plain
 * result or an error completes it, while an answered intent is started from the calling activity
 * instead.
 */
package cz.garrolix.android.devrun

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/**
 * Not a test: the device's account service as DevRun plays it. Add-account and token requests go to the
 * authenticator the app's manifest declares (DevRun binds it as the system does); an intent it answers with is
 * started from the calling activity, and the result that activity hands back completes the request.
 */
@Implements(AccountManager::class)
class DeviceAccountManager : ShadowAccountManager() {

    /**
     * Shared by every instance of this shadow and kept until reassigned; bindAuthenticator sets
     * it, and while it is null every request fails at once.
     */
    companion object {
        /** The bound authenticator service (android.accounts.AccountAuthenticator). */
        var authenticator: IBinder? = null
    }

    /**
     * A null options bundle reaches the authenticator as an empty Bundle.
     */
    @Implementation
    override fun addAccount(
        accountType: String, authTokenType: String?, requiredFeatures: Array<String>?, addAccountOptions: Bundle?,
        activity: Activity?, callback: AccountManagerCallback<Bundle>?, handler: Handler?
    ): AccountManagerFuture<Bundle> = request(activity) { authenticator, response ->
        authenticator.addAccount(response, accountType, authTokenType, requiredFeatures, addAccountOptions ?: Bundle())
    }

    @Implementation
    override fun getAuthToken(
        account: Account, authTokenType: String?, options: Bundle?, activity: Activity?,
        callback: AccountManagerCallback<Bundle>?, handler: Handler?
    ): AccountManagerFuture<Bundle> = request(activity) { authenticator, response ->
        authenticator.getAuthToken(response, account, authTokenType, options ?: Bundle())
    }

    /**
     * Builds the response the authenticator answers through, then lets call hand it over; the
     * returned future has already failed when no authenticator is bound.
     */
    private fun request(
        activity: Activity?,
        call: (IAccountAuthenticator, IAccountAuthenticatorResponse) -> Unit
    ): AccountManagerFuture<Bundle> {
        val result = CompletableFuture<Bundle>()
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) {
                @Suppress("DEPRECATION")
                val intent = value.getParcelable<Intent>(AccountManager.KEY_INTENT)
                // With both an intent and an activity, the future stays open here and the intent
                // is started on the main looper; with an intent but no activity, the bundle
                // holding the intent completes the request as it is.
                if (intent != null && activity != null) {
                    Handler(Looper.getMainLooper()).post { activity.startActivity(intent) }
                } else {
                    result.complete(value)
                }
            }

            override fun onRequestContinued() {}

            override fun onError(code: Int, message: String?) {
                // The code and message are joined as "code: message", so an error 7 with a null
                // message reads "7: null".
                result.completeExceptionally(AuthenticatorException("$code: $message"))
            }
        }
        // Read once into a local so the null check and the call see the same binder.
        val binder = authenticator
        if (binder == null) {
            result.completeExceptionally(AuthenticatorException("no authenticator bound"))
        } else {
            call(IAccountAuthenticator.Stub.asInterface(binder), response)
        }
        return Future(result)
    }

    private class Future(private val result: CompletableFuture<Bundle>) : AccountManagerFuture<Bundle> {
        override fun cancel(mayInterruptIfRunning: Boolean) = result.cancel(mayInterruptIfRunning)
        override fun isCancelled() = result.isCancelled
        override fun isDone() = result.isDone
        /**
         * Blocks until the authenticator answers; without a timeout it waits indefinitely if no
         * answer ever comes.
         */
        override fun getResult(): Bundle = unwrap { result.get() }
        override fun getResult(timeout: Long, unit: TimeUnit?): Bundle = unwrap { result.get(timeout, unit) }

        /**
         * Rethrows the ExecutionException's cause, so callers catch the AuthenticatorException
         * itself rather than a wrapper.
         */
        private fun unwrap(get: () -> Bundle): Bundle = try {
            get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }
}
