/*
 * Dagger members injector for the migration helper. injectMembers takes one value from each
 * provider and writes the package-private context and preferences fields through the static
 * setters, context first. Each static setter can also be called on its own to set just its field.
 */
package com.meltarix.portal.restmigration;

import android.content.Context;

import com.meltarix.portal.account.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestMigrationHelper_MembersInjector implements MembersInjector<RestMigrationHelper> {
    private final Provider<Context> contextProvider;
    private final Provider<Preferences> preferencesProvider;

    public RestMigrationHelper_MembersInjector(
            Provider<Context> contextProvider,
            Provider<Preferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(RestMigrationHelper instance) {
        // Provider.get() is called on every injection, so each helper gets whatever instances its
        // providers return at that moment.
        injectContext(instance, contextProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    public static MembersInjector<RestMigrationHelper> create(
            Provider<Context> contextProvider, Provider<Preferences> preferencesProvider) {
        return new RestMigrationHelper_MembersInjector(contextProvider, preferencesProvider);
    }

    public static void injectContext(RestMigrationHelper instance, Context context) {
        instance.context = context;
    }

    public static void injectPreferences(RestMigrationHelper instance,
                                         Preferences preferences) {
        instance.preferences = preferences;
    }
}
