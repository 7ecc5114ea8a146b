/*
 * Recolors the media route controller dialog for a dark theme while keeping its stock controls.
 */
package cz.garrolix.android.chromecast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.mediarouter.app.MediaRouteControllerDialog;

import cz.garrolix.android.R;

public class ChromecastMediaRouteControllerDialog extends MediaRouteControllerDialog {

    public ChromecastMediaRouteControllerDialog(Context context) {
        super(context);
    }

    /**
     * Uses the custom-view hook only to recolor the base dialog's existing views. This requires
     * them to be inflated before the hook runs, because no findViewById result is null-checked.
     */
    @Override public View onCreateMediaControlView(Bundle savedInstanceState) {
        // The dialog area gets the dark background, and the name text and close icon get the light
        // grey. SRC_ATOP on the close icon tints only its non-transparent pixels, so the icon
        // keeps its shape.
        findViewById(R.id.mr_dialog_area).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_950_Dark));
        ((TextView) findViewById(R.id.mr_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.lightest_grey));
        ((ImageButton) findViewById(R.id.mr_close)).setColorFilter(ContextCompat.getColor(getContext(), R.color.lightest_grey), PorterDuff.Mode.SRC_ATOP);

        // A transparent background here lets the dark dialog area show behind the playback
        // controls, whose icon and title are then lightened to match.
        findViewById(R.id.mr_media_main_control).setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        ((ImageButton) findViewById(R.id.mr_control_playback_ctrl)).setColorFilter(ContextCompat.getColor(getContext(), R.color.lightest_grey), PorterDuff.Mode.SRC_ATOP);
        ((TextView) findViewById(R.id.mr_control_title)).setTextColor(ContextCompat.getColor(getContext(), R.color.lightest_grey));
        ((TextView) findViewById(R.id.mr_control_subtitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.light_grey));
        // Returning null supplies no custom control view, so the base dialog keeps its own, now
        // recolored, controls.
        return null;
    }
}
