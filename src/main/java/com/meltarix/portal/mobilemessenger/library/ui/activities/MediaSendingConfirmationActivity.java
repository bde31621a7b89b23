/*
 * Hosts MediaSendingConfirmationFragment for the uri and media type from its intent. It first asks
 * MimeTypeHandler whether the type is supported and closes at once if not. Otherwise it registers
 * itself as the fragment's listener. When the fragment confirms, the activity returns the values
 * it received and finishes. The same two extra keys are used for the incoming intent and the
 * result.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MediaSendingConfirmationFragment;

import javax.inject.Inject;

/**
 * Shows the picked media before it is sent; a confirmation returns "media_uri" and "media_type".
 */
public class MediaSendingConfirmationActivity extends AppCompatActivity
        implements MediaSendingConfirmationFragment.OnMediaSendingConfirmedListener {

    @Inject
    MimeTypeHandler mimeTypeHandler;

    public static Intent createIntent(Activity activity, Uri mediaUri, String mediaType) {
        return new Intent(activity, MediaSendingConfirmationActivity.class)
                .putExtra("media_uri", mediaUri)
                .putExtra("media_type", mediaType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        String mediaType = getIntent().getStringExtra("media_type");
        // Checked before any layout. Finishing without setResult leaves the caller with
        // RESULT_CANCELED.
        if (!mimeTypeHandler.canHandleThisMimeType(mediaType)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        MediaSendingConfirmationFragment fragment;
        if (savedInstanceState == null) {
            fragment = MediaSendingConfirmationFragment.newInstance(getIntent().getParcelableExtra("media_uri"), mediaType);
            // commitNow adds the fragment synchronously instead of queuing the transaction.
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).commitNow();
        } else {
            // After recreation the fragment manager has already restored the fragment, so it is
            // looked up rather than created again.
            fragment = (MediaSendingConfirmationFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        }
        // Set on every creation, so a restored fragment reports to this activity instance rather
        // than an earlier one.
        fragment.setListener(this);
    }

    @Override
    public void onMediaSendingConfirmed(Uri mediaUri, String mediaType) {
        setResult(RESULT_OK, new Intent().putExtra("media_uri", mediaUri).putExtra("media_type", mediaType));
        finish();
    }
}
