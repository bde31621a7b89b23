/*
 * Entry point of the messenger UI. If the settings report the messenger as not configured, it
 * opens the injected registration activity class and finishes at once. Otherwise it adds the chat
 * list fragment. An options menu item opens the injected preferences activity class. Both target
 * screens are injected as classes, so the dependency graph decides which activities open.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crashtracker.OptInCallbackListener;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.PreferencesActivity;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.RegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatListFragment;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * The messenger's own start screen: the chat list, or the registration while no user is set up.
 */
public class MainActivity extends AppCompatActivity {

    @Inject
    @RegistrationActivity
    Class<? extends AppCompatActivity> registrationActivityClass;
    @Inject
    @PreferencesActivity
    Class<? extends AppCompatActivity> preferencesActivityClass;
    @Inject
    MessengerSettings messengerSettings;
    /**
     * Lazy, so the manager is created only on the first get().
     */
    @Inject
    Lazy<UserDataManager> userDataManager;
    @Inject
    Lazy<PicassoEncrypted> picassoEncrypted;
    @Inject
    OptInCallbackListener optInCallbackListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        // Checked right after injection and before any layout. The return after finish keeps the
        // rest of onCreate from running on a closing activity.
        if (!messengerSettings.isConfigured()) {
            startActivity(new Intent(this, registrationActivityClass));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Added only on first creation. After recreation the fragment manager restores the list,
        // and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, ChatListFragment.newInstance()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This item id is the one onOptionsItemSelected checks for.
        menu.add(Menu.NONE, R.id.action_settings, Menu.NONE, R.string.msg_menu_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, preferencesActivityClass));
            return true;
        }
        // Any other item gets the default handling.
        return super.onOptionsItemSelected(item);
    }
}
