/*
 * Builds typed navigation actions from the login screen to a secondary login screen, an OAuth
 * screen and an SMS screen. Each companion factory wraps its arguments in a private data class, so
 * callers only ever see NavDirections. The navigation controller reads actionId to pick the
 * destination, then reads arguments, which builds a new Bundle on every read.
 */
package cz.garrolix.android.screens.login.screens

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.garrolix.android.R
import cz.garrolix.android.auth.OAuthCredentials
import cz.garrolix.android.entities.login.sms.SmsCodeWrapper
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to get these actions.
 */
class LoginFragmentDirections private constructor() {
  private data class ActionLoginFragmentToLoginFragmentSecondaryScreen(
    public val isPrimary: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_loginFragment_secondaryScreen

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The key must match the argument name the destination reads, and with the default value
        // the Bundle holds true.
        result.putBoolean("isPrimary", this.isPrimary)
        return result
      }
  }

  private data class ActionLoginFragmentToOAuthFragment(
    public val credentials: OAuthCredentials? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_OAuthFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The check looks at the class, not the value, so the branch is fixed for the type, and a
        // null credentials value is still stored under the key. If OAuthCredentials is neither
        // Parcelable nor Serializable, the Bundle comes back empty without an error.
        if (Parcelable::class.java.isAssignableFrom(OAuthCredentials::class.java)) {
          result.putParcelable("credentials", this.credentials as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OAuthCredentials::class.java)) {
          result.putSerializable("credentials", this.credentials as Serializable?)
        }
        return result
      }
  }

  private data class ActionLoginFragmentToSmsFragment(
    public val `data`: SmsCodeWrapper
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_smsFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // Here data is non-null, and an unsupported type throws when arguments is read, not when
        // the action is built.
        if (Parcelable::class.java.isAssignableFrom(SmsCodeWrapper::class.java)) {
          result.putParcelable("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SmsCodeWrapper::class.java)) {
          result.putSerializable("data", this.`data` as Serializable)
        } else {
          throw UnsupportedOperationException(SmsCodeWrapper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionLoginFragmentToLoginFragmentSecondaryScreen(isPrimary: Boolean = true):
        NavDirections = ActionLoginFragmentToLoginFragmentSecondaryScreen(isPrimary)

    public fun actionLoginFragmentToOAuthFragment(credentials: OAuthCredentials? = null):
        NavDirections = ActionLoginFragmentToOAuthFragment(credentials)

    public fun actionLoginFragmentToSmsFragment(`data`: SmsCodeWrapper): NavDirections =
        ActionLoginFragmentToSmsFragment(`data`)
  }
}
