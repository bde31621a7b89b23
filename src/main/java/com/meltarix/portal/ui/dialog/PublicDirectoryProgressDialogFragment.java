/*
 * Builds a modal progress dialog telling the user that keys are being fetched from the public
 * directory. newInstance attaches an empty arguments bundle, and onCreateDialog inflates a
 * progress row with text, fills in the message and title and wraps it in an AlertDialog. No
 * buttons are added, so closing it is left to the code that shows it.
 */
package com.meltarix.portal.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meltarix.portal.android.mail.dialog.AbstractDialogFragment;

import de.alritor.mobile.android.mail.R;

/**
 * Progress dialog to show that the public directory is being queried for available keys.
 */
public class PublicDirectoryProgressDialogFragment extends AbstractDialogFragment {

	public static final String TAG = PublicDirectoryProgressDialogFragment.class.getCanonicalName();

	public static PublicDirectoryProgressDialogFragment newInstance() {
		PublicDirectoryProgressDialogFragment fragment = new PublicDirectoryProgressDialogFragment();

		Bundle arguments = new Bundle();

		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// No parent is passed because the AlertDialog supplies the container through setView.
		View progressView = LayoutInflater.from(getActivity()).inflate(R.layout.progressbar_with_text_right, null, false);
		TextView progressText = (TextView) progressView.findViewById(R.id.txtMessage);
		progressText.setText(R.string.pgp_updating_keys_from_directory);
		builder.setView(progressView);
		builder.setTitle(R.string.pgp_updating_keys_from_directory_title);
		AlertDialog progressDialog = builder.create();
		// Only outside taps are blocked here; this method does not change back-key cancelling.
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;
	}
}
