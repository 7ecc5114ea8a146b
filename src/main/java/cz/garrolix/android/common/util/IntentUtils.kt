/*
 * Builds Android view intents for web links and store listings, and opens content in a given app.
 * openThirdPartyContent tries to view a URL inside the app named by appId and, if starting that
 * activity throws, opens the store page for the same package instead. Both store paths go through
 * createStoreIntent, which limits the intent to the store app only when the injected flag is set.
 */
package cz.garrolix.android.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import javax.inject.Inject
import javax.inject.Named

class IntentUtils @Inject constructor(
    @Named("package_name_release")
    private val packageNameRelease: String,

    @Named("use_play_store_intent_only")
    private val usePlayStoreIntentOnly: Boolean
) {

    fun createBrowserIntent(url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        return intent
    }

    /**
     * Create an intent for Google Play App store for this application.
     */
    fun createThisPackageStoreViewIntent(): Intent {
        return createStoreIntent(packageNameRelease)
    }

    fun openThirdPartyContent(context: Context, url: String, appId: String) {
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK

                // Limits resolution to appId, so when no activity in that package matches,
                // startActivity throws and the failure branch runs.
                setPackage(appId)
            }

            context.startActivity(intent)
        }.onFailure {
            context.startActivity(createStoreIntent(appId))
        }
    }

    private fun createStoreIntent(appId: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId")).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // Without this, any app that handles market URIs may resolve the intent.
        if (usePlayStoreIntentOnly) {
            intent.setPackage("com.android.vending")
        }

        return intent
    }

}
