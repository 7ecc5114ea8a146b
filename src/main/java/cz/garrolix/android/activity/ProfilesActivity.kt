/*
 * Hosts the profile screen. On creation it locks phones to portrait and inflates a layout that
 * contains a ProfileRootFragment, and back presses go to that fragment before the default
 * handling. Hilt generates Hilt_ProfilesActivity as a subclass of BaseActivity, so the
 * configuration and menu-key handling there also applies here. Other screens get the launch intent
 * from getIntent.
 */
package cz.garrolix.android.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import cz.garrolix.android.R
import cz.garrolix.android.activity.common.BaseActivity
import cz.garrolix.android.databinding.ActivityProfilesBinding
import cz.garrolix.android.screens.profiles.ProfileRootFragment
import cz.garrolix.android.util.isTablet
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class ProfilesActivity : Hilt_ProfilesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Orientation
        setScreenOrientation()

        // Layout
        val binding = ActivityProfilesBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Let the profile fragment handle back first
        val fragment = supportFragmentManager.findFragmentById(R.id.profileRootFragment) as ProfileRootFragment
        // The fragment returns true when it consumed the press, and only on false does the default
        // back handling run. The cast throws if no fragment has that id.
        if (!fragment.onBackPressed()) super.onBackPressed()
    }

    private fun setScreenOrientation() {
        // Tablets keep whatever orientation is already requested.
        if (!isTablet(this)) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    companion object {
        fun getIntent(context: Context) : Intent = Intent(context, ProfilesActivity::class.java)
    }
}
