/*
 * Watches a recipient field's text: edits mark the compose fragment as modified while the watcher
 * is enabled, and every change clears that field's recipient error. Once the text reaches two
 * characters, it asks the fragment to request contact access if READ_CONTACTS is not granted.
 */
package com.meltarix.portal.ui.compose;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.meltarix.portal.android.chips.RecipientEditTextView;

public class ChipsMessageComposeTextWatcher implements TextWatcher {
    /**
     * Minimum text length at which onTextChanged asks for contact access; "ab" qualifies, "a" does
     * not.
     */
    public final static int AUTO_SUGGESTIONS_MIN_THRESHOLD = 2;
    private final MailComposeFragment fragment;
    private final RecipientEditTextView textView;
    /**
     * Set only when a request is actually made, so each watcher instance requests contact access
     * at most once, even if the user denies it.
     */
    private boolean askedForPermission = false;
    private boolean enabled = true;

    public ChipsMessageComposeTextWatcher(MailComposeFragment fragment, RecipientEditTextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    /**
     * Disabling only stops the modified flag in beforeTextChanged; error clearing and the
     * permission check in onTextChanged still run.
     */
    public void enable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        // A change counts only if the old and new lengths differ and something is touched. Typing
        // one character (count 0, after 1) counts; replacing one character with another (count 1,
        // after 1) does not.
        boolean defaultTextChange = (count != after && (count > 0 || after > 0));
        if (start >= 0 && enabled && !TextUtils.isEmpty(sequence) && defaultTextChange) {
            fragment.setModified(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        fragment.resetRecipientErrorMessage(textView);
        if (!TextUtils.isEmpty(sequence) && sequence.length() >= AUTO_SUGGESTIONS_MIN_THRESHOLD) {
            askForPermission();
        }
    }

    protected void askForPermission() {
        if (askedForPermission) {
            return;
        }
        if (fragment != null && fragment.isAdded() && ContextCompat
                .checkSelfPermission(fragment.getContext(), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            askedForPermission = true;
            fragment.requestContactsPermissions(textView.getId());
        }
    }
}
