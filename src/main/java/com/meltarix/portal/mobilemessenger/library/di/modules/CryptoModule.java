/*
 * Wires the crypto objects as singletons in a chain. A Curve25519-based ECDHCryptoLib feeds a
 * MasterKeyManager backed by raw shared preferences. Both feed a CryptoHelper rooted in the module
 * files directory, and CryptoHelper then feeds PrivatePublicKeyEncryption and CryptoPreferences.
 * The application context given at construction is the module's only instance state and is read
 * when the preference stores are opened.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.crypto.ECDHCryptoLib;
import com.meltarix.portal.mobilemessenger.crypto.MasterKeyManager;
import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.gateway.crypto.CryptoPreferences;
import com.meltarix.portal.mobilemessenger.gateway.crypto.Curve25519Implementation;
import com.meltarix.portal.mobilemessenger.gateway.crypto.MasterKeyManagerSharedPrefs;
import com.meltarix.portal.mobilemessenger.library.configuration.CryptoSharedPreferencesHolder;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class CryptoModule {

    private static final boolean DEBUG = false;

    /**
     * Used to open both preference stores; the constructor does not check it for null.
     */
    private final Context applicationContext;

    public CryptoModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Provides
    @Singleton
    PrivatePublicKeyEncryption getPrivatePublicKeyEncryption(CryptoHelper cryptoHelper, ECDHCryptoLib ecdhCryptoLib) {
        return new PrivatePublicKeyEncryption(cryptoHelper, ecdhCryptoLib);
    }

    @Provides
    @Singleton
    CryptoHelper getCryptoHelper(MasterKeyManager masterKeyManager, ECDHCryptoLib ecdhCryptoLib, Directories directories) {
        // The helper receives the directory path taken from Directories when this method runs, not
        // the Directories object itself.
        return new CryptoHelper(masterKeyManager, ecdhCryptoLib, directories.getModuleFilesDir());
    }

    /**
     * @return a ECDHCryptoLib implementation
     */
    @Provides
    @Singleton
    ECDHCryptoLib provideEcdhCryptoLib() {
        return new ECDHCryptoLib(new Curve25519Implementation());
    }

    /*
     * Provides a MasterKeyManager
     */
    @Provides
    @Singleton
    MasterKeyManager provideMasterKeyManager(final ECDHCryptoLib ecdhCryptoLib) {
        // Uses the raw preference store, not the CryptoHelper-based one, because CryptoHelper
        // itself needs this MasterKeyManager; going through the helper here would make the two
        // depend on each other.
        final SharedPreferences sharedPreferences = CryptoSharedPreferencesHolder.getRawSharedPreferences(applicationContext);
        return new MasterKeyManagerSharedPrefs(sharedPreferences, ecdhCryptoLib);
    }

    @Provides
    @Singleton
    CryptoPreferences provideCryptoPreferences(final CryptoHelper cryptoHelper) {
        // Needs a CryptoHelper, so this store can only be built after the key manager and helper
        // above exist.
        return CryptoSharedPreferencesHolder.getSharedPreferences(applicationContext, cryptoHelper);
    }
}
