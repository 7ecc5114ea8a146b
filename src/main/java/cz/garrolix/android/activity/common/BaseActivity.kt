/*
 * Base activity that reapplies updateConfiguration at three points: when the base context is
 * attached, before creation, and on each configuration change. It also reroutes the hardware menu
 * key on devices whose brand is LGE.
 */
package cz.garrolix.android.activity.common

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import cz.garrolix.android.util.updateConfiguration

private const val LG_BRAND = "LGE"

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super, so the superclass sets up with the updated configuration already in
        // place.
        updateConfiguration(this)
        super.onCreate(savedInstanceState)
    }

    override fun attachBaseContext(newBase: Context) {
        // Applied to newBase before it is attached, so the context the activity uses already
        // carries the update.
        updateConfiguration(newBase)
        super.attachBaseContext(newBase)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        updateConfiguration(this)
        super.onConfigurationChanged(newConfig)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // For LGE devices (the match ignores case), the menu key-down is consumed so the default
        // handling never sees it. The options menu is opened on key-up instead.
        if (keyCode == KeyEvent.KEYCODE_MENU && Build.BRAND.equals(LG_BRAND, true)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU && Build.BRAND.equals(LG_BRAND, true)) {
            openOptionsMenu()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }
}
