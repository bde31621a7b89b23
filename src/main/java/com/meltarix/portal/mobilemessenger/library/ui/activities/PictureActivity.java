/*
 * Shows one message's picture. It passes the message id and sender jid from its intent to
 * PictureFragment and adds that fragment once to the container of the common layout.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.PictureFragment;

/**
 * Shows the picture of one chat message full screen.
 */
public class PictureActivity extends AppCompatActivity {

    /**
     * The message id is read with -1 as the default when the extra is missing.
     */
    static final String EXTRA_MESSAGE_ID = "message_id";
    static final String EXTRA_SENDER_JID = "sender_jid";

    public static Intent create(Context context, long messageId, String senderJid) {
        return new Intent(context, PictureActivity.class)
                .putExtra(EXTRA_MESSAGE_ID, messageId)
                .putExtra(EXTRA_SENDER_JID, senderJid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Added only on first creation. After recreation the fragment manager brings back the
        // existing fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer,
                    PictureFragment.create(getIntent().getLongExtra(EXTRA_MESSAGE_ID, -1), getIntent().getStringExtra(EXTRA_SENDER_JID)))
                    .commit();
        }
    }
}
