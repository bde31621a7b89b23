package com.meltarix.portal.k9ui.listener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meltarix.portal.android.chips.RecipientEditTextView;
import com.meltarix.portal.k9ui.fragment.compose.MailComposeFragment;

/**
 * TextWatcher for {@link RecipientEditTextView} which marks the compose fragment as modified in case of some change of text.
 */
public class ChipsMessageComposeTextWatcher implements TextWatcher {

	public static final int AUTO_SUGGESTIONS_MIN_THRESHOLD = 2;
	
	private final MailComposeFragment fragment;
	private final RecipientEditTextView textView;
	private boolean askedForPermission = false;
	
	private boolean enabled = true;

	public ChipsMessageComposeTextWatcher(MailComposeFragment fragment, RecipientEditTextView recipient) {
		this.fragment = fragment;
		textView = recipient;
	}
	
	public void enable(boolean enable){
		enabled = enable;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		//not used
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
		// The text counts as modified only when the replaced length differs from the inserted
		// length and one of them is non-zero, so a same-length replacement does not count.
		boolean isTextModified = before != count && (before > 0 || count > 0);

		// Any other call, including one while disabled, leaves the modified flag as it was.
		if (before >= 0 && enabled && !TextUtils.isEmpty(charSequence) && isTextModified) {
			fragment.setModified(true);
		}
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		//reset error state in case we got some change in text
		fragment.resetRecipientErrorMessage(textView);

		//ask for the contacts permission once a minimum amount of characters is entered
		if (!TextUtils.isEmpty(charSequence) && charSequence.length() >= AUTO_SUGGESTIONS_MIN_THRESHOLD) {
			askForPermission();
		}
	}

	protected void askForPermission() {
		// The askedForPermission flag limits the request to one per watcher instance, even if the
		// user keeps typing after declining.
		if (!askedForPermission && fragment != null && fragment.isAdded() && ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
			askedForPermission = true;
			// The view id is passed on so the permission result can be matched to this recipient
			// field.
			fragment.requestContactsPermissions(textView.getId());
		}
	}
}
