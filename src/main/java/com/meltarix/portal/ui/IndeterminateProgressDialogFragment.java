package com.meltarix.portal.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.meltarix.portal.android.mail.dialog.AbstractDialogFragment;
import com.meltarix.portal.animation.AnimationManager;
import com.meltarix.portal.injection.ComponentProvider;

import de.alritor.mobile.android.mail.R;

/**
 * This dialog is using the spinner provided by the brand which can not be configured.
 * It is used when we expect and operation to be terminated pretty soon and we do not want to show a
 * local percent or any other type of progress information.
 * It should not be used or extended for any type of long(talk 5s+) operations.
 * <p>
 * This version uses an image view to rotate the spinner.
 */
public class IndeterminateProgressDialogFragment extends AbstractDialogFragment {

    public static final String TAG = "IndeterminateProgressDialogFragment";

    public static IndeterminateProgressDialogFragment newInstance() {
        final IndeterminateProgressDialogFragment frag = new IndeterminateProgressDialogFragment();
        final Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState);

        ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.IndeterminateLoginProgressDialog);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.view_indeterminate_progress_indicator);

        ImageView spinnerImage = dialog.findViewById(R.id.image_progress_spinner);
        AnimationManager.performIndeterminateRotation(getActivity(), spinnerImage);

        spinnerImage.setVisibility(View.VISIBLE);

        setCancelable(false);

        return dialog;
    }
}
