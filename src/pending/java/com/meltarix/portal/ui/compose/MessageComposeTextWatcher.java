/*
 * Marks the compose fragment as modified whenever the watched text really changes, unless
 * enable(false) has turned watching off.
 */
package com.meltarix.portal.ui.compose;

import android.text.Editable;
import android.text.TextWatcher;

public class MessageComposeTextWatcher implements TextWatcher {

    private final MailComposeFragment fragment;
    private boolean enabled = true;

    public MessageComposeTextWatcher(MailComposeFragment fragment) {
        this.fragment = fragment;
    }

    public void enable(boolean enable_) {
        enabled = enable_;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A change where both count and before are zero replaced nothing, so it is ignored.
        if (enabled && (count > 0 || before > 0)) {
            fragment.setModified(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
