/*
 * Activity launched with extras that describe a sync with too many deletions. It cancels the
 * notification that started it and shows a TooManyDeletesDialogFragment with the delete count,
 * account and authority.
 */
package com.meltarix.davsync.syncservice.ui;

import android.accounts.Account;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

public class TooManyDeletesActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Without extras there is nothing to show, so the activity closes at once.
        if (extras == null) {
            finish();
            return;
        }

        long numSyncDeletes = extras.getLong("numSyncDeletes");
        Account account = extras.getParcelable("account");
        String authority = extras.getString("authority");
        int notificationId = extras.getInt("notificationId");
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Cancels by tag "dav" and the passed id; if the id extra is missing, getInt yields 0.
        notificationManager.cancel("dav", notificationId);

        // The dialog is added only on first creation, because after a configuration change the
        // fragment manager restores the existing dialog, and adding another would show two.
        if (savedInstanceState == null) {
            TooManyDeletesDialogFragment.newInstance(getApplicationContext(), numSyncDeletes, account, authority).show(getSupportFragmentManager(), "TooManyDeletesDialogFragment");
        }
    }
}
