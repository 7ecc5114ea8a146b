/*
 * Shows a dialog saying playback is unavailable, points the user to a service page, and logs the
 * user out when the fragment pauses. Hilt fills the injected fields through the generated base
 * class, and onCreateDialog reads stringProvider and mResources, so injection has to happen before
 * the dialog is built. The OK button calls back into onClick, which opens the same URL through the
 * web page helper. Cancel has no listener and only dismisses the dialog.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import cz.garrolix.android.R;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.translations.Translation;
import cz.garrolix.android.mobile.core.util.LogoutType;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.util.WebPageOpenUiHelper;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(DialogFragment.class)
public class NotAllowedDialogFragment extends Hilt_NotAllowedDialogFragment implements DialogInterface.OnClickListener {

	public static final String TAG = "not_allowed_dialog";

	@Inject
	Resources mResources;
	@Inject
	WebPageOpenUiHelper mWebPageOpenUiHelper;
	@Inject
	StringProvider stringProvider;
	@Inject
	MainRxBus mainRxBus;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The service URL is built once here and passed as the only format argument of the
		// translated message.
		return new AlertDialog.Builder(getActivity())
				.setTitle(stringProvider.translate(Translation.PLAYBACK_UNAVAILABLE))
				.setMessage(stringProvider.translate(Translation.PLAYBACK_IS_CURRENTLY_UNAVAILABLE_CHECK_YOUR_ACTIVE_SERVICES_S, new String[]{getServiceUrl()}))
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {
		// The button code is ignored because this listener is attached only to the positive
		// button; the negative button was given null.
		mWebPageOpenUiHelper.openWebPage(getServiceUrl(), this);
	}

	private static final String SERVICE_URL_PATH = "service";

	private String getServiceUrl() {
		// No separator is inserted, so SERVICE_URL_PATH is appended directly to whatever text the
		// main_url resource holds.
		return mResources.getString(R.string.main_url) + SERVICE_URL_PATH;
	}

	@Override
	public void onPause() {

		// Log the user out because the account is disabled
		mainRxBus.getUserLogoutEvent().post(LogoutType.DISABLE_ACCOUNT);
		// The logout event is posted before the superclass pause runs, on every pause of the
		// fragment.
		super.onPause();
	}
}
