/*
 * Maps four qualifier annotations to concrete activity classes. Code that injects, say, a
 * @ProfileActivity Class<? extends AppCompatActivity> receives LibProfileActivity.class without
 * naming the library activity itself. Each method returns a class literal, not an instance. The
 * matching factory classes call these methods and reject a null result.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.mobilemessenger.library.di.qualifiers.AboutActivity;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.PreferencesActivity;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.ProfileActivity;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.RegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibAboutActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibPreferencesActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibProfileActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibRegistrationActivity;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppActivitiesModule {

    /**
     * The qualifier is the only thing telling these four bindings apart, since all share the same
     * return type. Without it Dagger would see duplicate bindings for Class<? extends
     * AppCompatActivity>.
     */
    @Provides
    @Singleton
    @PreferencesActivity
    public Class<? extends AppCompatActivity> providePreferencesActivity() {
        return LibPreferencesActivity.class;
    }

    @Provides
    @Singleton
    @ProfileActivity
    public Class<? extends AppCompatActivity> provideProfileActivity() {
        return LibProfileActivity.class;
    }

    @Provides
    @Singleton
    @RegistrationActivity
    public Class<? extends AppCompatActivity> provideRegistrationActivity() {
        return LibRegistrationActivity.class;
    }

    @Provides
    @Singleton
    @AboutActivity
    public Class<? extends AppCompatActivity> provideAboutActivity() {
        return LibAboutActivity.class;
    }
}
