/*
 * Lets the user supply a two-part recovery code, either by typing it into two masked fields or by
 * scanning a barcode, and passes the result to the hosting activity through
 * PGPEnterCodeFragmentCallback. The manual input group stays hidden behind a button until the user
 * reveals it. It is also revealed when restoring saved state, or forced when Google Play services
 * are missing. Scanning first checks the camera permission, asking for it with a rationale
 * snackbar when needed, then launches the scanner activity; its result goes straight to
 * activation. Two text watchers move focus between the fields and enable Continue only when both
 * raw lengths match exactly. Usage events go to the injected tracker with the account id supplied
 * by the callback.
 */
package com.meltarix.portal.ui.pgp.setup;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.legacy.app.FragmentCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.ui.ColoredSnackbar;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.tracking.MailTrackerSections;
import com.meltarix.portal.ui.pgp.barcode.PGPBarcodeScannerActivity;
import com.meltarix.portal.ui.pgp.maskededittext.MaskedEditText;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * UI fragment that takes the user recovery code and starts the recovery process.
 */
public class PGPEnterCodeFragment extends Fragment
{
    /* identifier for the savedInstanceState */
    public static final String ACTIVATION_CODE_IS_VISIBLE = "ActivationCodeIsVisible";

    /** Code to start the barcode scanner activity. */
    public static final int REQUEST_CODE_BARCODE_SCANNER = 1337;

    /**
     * Request code for the camera permission dialog. It differs from the scanner's activity
     * request code, and onRequestPermissionsResult ignores every other code.
     */
    protected static final int REQUEST_CAMERA = 0;

    /**
     * Exact raw length the first field must reach before focus jumps to the second field and
     * before Continue can be enabled.
     */
    private static final int RECOVERY_CODE_PART1_LENGTH = 15;

    /**
     * Exact raw length of the second field, so a complete typed code is 15 + 11 = 26 raw
     * characters.
     */
    private static final int RECOVERY_CODE_PART2_LENGTH = 11;

    /**
     * Filled by the injection in onCreate and read in onCreateView and onScanClicked, so injection
     * must happen before the view is built.
     */
    PlayStoreAvailabilityHelper playStoreAvailabilityHelper;

    /** Tracks the activation code input and barcode scanning events. */
    Tracker trackerHelper;

    /** Views of the barcode scanner option. */
    private View scannerViews;

    /** Describe what the user should do to continue. */
    private TextView headlineText;

    /** Wrapper for all the views regarding manual input. */
    private LinearLayout activationCodeLayout;

    /** User recovery input field. */
    private MaskedEditText activationCode;

    /** User recovery input field. */
    private MaskedEditText activationCode2;

    /** Button in manual input group. */
    private Button continueButton;

    /** Button for manual input enabling. */
    private Button enableInputButton;

    /** Anchor view for snack bars. */
    private View container;

    /** Callback. */
    private PGPEnterCodeFragmentCallback enterCodeCallback;

    /**
     * Fails fast with IllegalStateException when the host lacks the callback, so the tracking
     * calls to enterCodeCallback.getAccountId() can rely on a non-null callback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof PGPEnterCodeFragmentCallback)) {
            throw new IllegalStateException("Parent Activity needs to implement PGPEnterCodeFragmentCallback");
        }
        this.enterCodeCallback = (PGPEnterCodeFragmentCallback) activity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets trackerHelper and playStoreAvailabilityHelper, which onCreateView and the click
        // handlers use without null checks.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        final View view = inflater.inflate(R.layout.pgp_fragment_entercode, container, false);

        // initiate all fragments widgets
        this.continueButton = view.findViewById(R.id.pgp_enable_encryption_btn);
        this.activationCode = view.findViewById(R.id.pgp_txt_recovery_code);
        this.activationCode2 = view.findViewById(R.id.pgp_txt_recovery_code2);
        this.enableInputButton = view.findViewById(R.id.pgp_enable_input_btn);
        this.activationCodeLayout = view.findViewById(R.id.pgp_recovery_code_layout);
        this.container = view.findViewById(R.id.pgp_enter_code_container);
        this.headlineText = view.findViewById(R.id.pgp_top_description);
        this.scannerViews = view.findViewById(R.id.pgp_enabled_scanner_views);

        this.continueButton.setOnClickListener((View v) -> PGPEnterCodeFragment.this.onContinueClicked());

        this.enableInputButton.setOnClickListener((View v) -> PGPEnterCodeFragment.this.onEnableCodeInputClicked());

        view.findViewById(R.id.pgp_scan_qr_code_btn).setOnClickListener((View v) -> PGPEnterCodeFragment.this.onScanClicked());

        // Each field has its own watcher, but both recompute Continue from the raw text of both
        // fields, so editing either field keeps the button state correct.
        this.activationCode.addTextChangedListener(new ActivationCodeTextWatcher());
        this.activationCode2.addTextChangedListener(new ActivationCode2TextWatcher());

        // Re-reveals the manual input group if it was visible when onSaveInstanceState ran; this
        // also sends the enter-code tracking event again.
        if (savedInstanceState != null && savedInstanceState.getBoolean(ACTIVATION_CODE_IS_VISIBLE, false)) {
            this.onEnableCodeInputClicked();
        }

        // Runs after the restore step, so with Play services missing the input group is shown and
        // the scanner views are hidden whatever the saved state was.
        if (playStoreAvailabilityHelper.isGooglePlayServiceMissing()) {
            this.enforceManualInput();
        }

        return view;
    }

    /**
     * No barcode scanner when google services is missing.
     */
    private void enforceManualInput() {
        this.headlineText.setText(getString(R.string.pgp_enter_code_headline_no_scan));
        this.scannerViews.setVisibility(View.GONE);
        // Reuses the click handler to reveal the input group, which also records the enter-code
        // event.
        this.onEnableCodeInputClicked();
        this.activationCodeLayout.requestFocus();
    }

    /**
     * Continue button clicked.
     */
    private void onContinueClicked() {
        // Uses the same raw text the watchers measure, so a button enabled at 15 and 11 characters
        // sends a 26-character code.
        final String firstPart = this.activationCode.getRawText();
        final String secondPart = this.activationCode2.getRawText();
        final String recoveryCode = firstPart + secondPart;

        startActivation(recoveryCode);
    }

    /**
     * Scan QR code button clicked.
     */
    private void onScanClicked() {
        // A disabled Play services state only shows an indefinite snackbar; no permission check or
        // scanner launch happens. This is a separate check from the missing case in onCreateView.
        if (this.playStoreAvailabilityHelper.isGooglePlayServiceDisabled()) {
            ColoredSnackbar.make(this.container, R.string.pgp_scanner_disabled_google_play_services, BaseTransientBottomBar.LENGTH_INDEFINITE).show();
        } else {
            Timber.i("Show camera button pressed. Checking permission.");

            // When the fragment is detached, getActivity() is null and the click does nothing.
            final Activity activity = getActivity();
            if (activity != null) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission();
                } else {
                    startBarcodeScanActivity();
                }
            }
        }
    }

    private void requestCameraPermission() {
        final String[] permissions = new String[]{Manifest.permission.CAMERA};

        // After an earlier denial, the system dialog waits until the user taps OK on the rationale
        // snackbar; otherwise it opens at once. Both paths report back to
        // onRequestPermissionsResult with REQUEST_CAMERA.
        if (FragmentCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ColoredSnackbar.make(this.container, R.string.pgp_barcode_camera_permission_rational, BaseTransientBottomBar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok, view -> FragmentCompat.requestPermissions(this, permissions, REQUEST_CAMERA))
                    .show();
        } else {
            FragmentCompat.requestPermissions(this, permissions, REQUEST_CAMERA);
        }
    }

    /**
     * Start activation process with recovery code. Notify the parent activity about new code.
     * @param recoveryCode the users RecoverCode as String.
     */
    private void startActivation(final String recoveryCode) {
        // Looks up the current activity instead of using enterCodeCallback, so a detached
        // fragment, where getActivity() is null, drops the code without notifying anyone.
        final Activity activity = getActivity();
        if (activity instanceof PGPEnterCodeFragmentCallback) {
            final PGPEnterCodeFragmentCallback callback = (PGPEnterCodeFragmentCallback) activity;
            callback.onStartDownLoad(recoveryCode);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request code is handled here.
        if (requestCode == REQUEST_CODE_BARCODE_SCANNER) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The scanner returns its text under the "Barcode" extra; a missing, null or
                    // empty value leads to neither activation nor tracking.
                    final String receivedText = data.getStringExtra("Barcode");
                    if (!TextUtils.isEmpty(receivedText)) {
                        final String rawText = receivedText.replace("\u200B", "").trim();

                        // The whole scanned text goes into the first field only; activation starts
                        // even when the view no longer exists.
                        if (this.activationCode != null) {
                            this.activationCode.setText(rawText);
                        }
                        startActivation(rawText);
                    }
                }
            } else {
                // Any result other than RESULT_OK, including a user cancel, is tracked as a
                // cancelled scan.
                this.trackerHelper.callTracker(enterCodeCallback.getAccountId(), MailTrackerSections.PGP_ACTIVATION_SCAN_QR_CODE_CANCEL, new ArrayList<>());
            }
        }
    }

    /**
     * Click handler for {@link #enableInputButton}.
     */
    public void onEnableCodeInputClicked() {
        // Also called on state restore and from enforceManualInput; each call sends one tracking
        // event.
        this.enableInputButton.setVisibility(View.GONE);
        this.activationCodeLayout.setVisibility(View.VISIBLE);

        this.trackerHelper.callTracker(enterCodeCallback.getAccountId(), MailTrackerSections.PGP_ACTIVATION_ENTER_CODE, new ArrayList<>());
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final @NonNull String[] permissions, final @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }

        // Exactly one grant result is expected, because only CAMERA was requested.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startBarcodeScanActivity();
        } else {
            // When the rationale flag is still true, the user can be asked again from the
            // snackbar. When it is false after a denial, the system will not show the dialog
            // again, so the user is pointed to settings instead.
            if (FragmentCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ColoredSnackbar.make(this.container, R.string.pgp_barcode_camera_permission_rational, BaseTransientBottomBar.LENGTH_INDEFINITE)
                        .setAction(
                                android.R.string.ok,
                                v -> FragmentCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA)
                        )
                        .show();
            } else {
                ColoredSnackbar.make(
                        this.container,
                        R.string.pgp_barcode_camera_permission_not_granted_goto_settings,
                        BaseTransientBottomBar.LENGTH_LONG
                ).show();
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the input group's visibility; onCreateView reads it back under the same key.
        outState.putBoolean(ACTIVATION_CODE_IS_VISIBLE, this.activationCodeLayout.getVisibility() == View.VISIBLE);
    }

    protected void startBarcodeScanActivity() {
        final Intent intent = new Intent(getActivity(), PGPBarcodeScannerActivity.class);
        // Uses REQUEST_CODE_BARCODE_SCANNER so onActivityResult recognises the scanner's answer;
        // the launch is tracked right after.
        startActivityForResult(intent, REQUEST_CODE_BARCODE_SCANNER);

        this.trackerHelper.callTracker(enterCodeCallback.getAccountId(), MailTrackerSections.PGP_ACTIVATION_SCAN_QR_CODE, new ArrayList<>());
    }

    /**
     * Text watcher that automatically switches the focus to the second editText if the first is complete.
     */
    private class ActivationCodeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            // Do nothing since no formatting is necessary
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            // Do nothing since no formatting is necessary
        }

        @Override
        public void afterTextChanged(final Editable s) {
            final String firstPart = activationCode.getRawText();
            // Focus moves only at exactly 15 raw characters; this watcher never moves focus to
            // Continue, even when both parts are complete.
            if (firstPart.length() == RECOVERY_CODE_PART1_LENGTH) {
                activationCode2.requestFocus();
            }
            final String secondPart = activationCode2.getRawText();

            // only enable continue button if both EditTexts are complete
            final boolean codeCompletelyEntered = isRecoveryCodeEntered(secondPart, firstPart);
            continueButton.setEnabled(codeCompletelyEntered);
        }
    }

    /**
     * Text watcher that reverses the focus to the first editText if the second is empty. Also focus to continue Buttom if entered recoveryCode is full.
     */
    private class ActivationCode2TextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            // Do nothing since no formatting is necessary
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            // Do nothing since no formatting is necessary
        }

        @Override
        public void afterTextChanged(final Editable s) {
            final String secondPart = activationCode2.getRawText();

            // if the second editText is empty we need to bring the focus back to the first
            if (secondPart.isEmpty()) {
                activationCode.requestFocus();
            }
            final String firstPart = activationCode.getRawText();

            final boolean codeCompletelyEntered = isRecoveryCodeEntered(secondPart, firstPart);
            continueButton.setEnabled(codeCompletelyEntered);

            // Once both parts are complete, focus moves to Continue so the user can confirm
            // directly.
            if (codeCompletelyEntered) {
                continueButton.requestFocus();
            }
        }
    }

    /**
     * Both lengths must match exactly; e.g. 15 and 10, or 16 and 11, return false. Parameters come
     * second part first.
     */
    private boolean isRecoveryCodeEntered(final String secondPart, final String firstPart) {
        return firstPart.length() == RECOVERY_CODE_PART1_LENGTH && secondPart.length() == RECOVERY_CODE_PART2_LENGTH;
    }

    /**
     * The parent Activity of this Fragment must implement this interface.
     */
    public interface PGPEnterCodeFragmentCallback {
        /**
         * Receives either the two typed parts joined together or the cleaned scanned text.
         */
        void onStartDownLoad(final String activationCode);

        /** @return current accountId */
        long getAccountId();
    }
}
