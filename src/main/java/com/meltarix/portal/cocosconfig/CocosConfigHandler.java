/*
 * Writes a downloaded configuration document into each injected config block, then records in
 * shared preferences when the configuration should next be rechecked. Each block persists the
 * document before its post-config hook runs, one block at a time in set iteration order. The
 * recheck deadline is written only after the loop has finished.
 */
package com.meltarix.portal.cocosconfig;

import android.content.SharedPreferences;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;

import dagger.Lazy;

import java.util.Set;

import timber.log.Timber;

public class CocosConfigHandler {
	private final Set<ConfigBlock<ConfigDocument>> availableConfigBlocks;
	/**
	 * Wrapped in Lazy so the SharedPreferences instance is only fetched at the end of
	 * persistCocosConfig, not when the handler is constructed.
	 */
	private final Lazy<SharedPreferences> preferences;

	public static final String PREFS = "ForceUpdateLibTools.AppSpecificConfig";
	public static final String PREFERENCE_RECHECK_TIME = "recheckConfigTime";
	/**
	 * Three hours in milliseconds: 3 * 60 * 60 * 1000 = 10,800,000, which fits in int arithmetic
	 * before widening to long.
	 */
	protected final static long CONFIG_CHECK_TIMEOUT = 3 * 60 * 60 * 1000;

	public CocosConfigHandler(final Set<ConfigBlock<ConfigDocument>> allAvailableConfigBlocks,
							  final Lazy<SharedPreferences> preferences) {
		this.availableConfigBlocks = allAvailableConfigBlocks;
		this.preferences = preferences;
	}

	public void persistCocosConfig(ConfigDocument document) {
		for (ConfigBlock<ConfigDocument> configBlock : availableConfigBlocks) {
			configBlock.persistConfiguration(document);
			Timber.d("Persisted config block: %s", configBlock);
			configBlock.postConfigHook();
		}
		// Stores an absolute epoch-millis deadline, e.g. now 1,000,000 gives 11,800,000; apply
		// writes asynchronously. If a block throws inside the loop, this line is never reached and
		// the previous deadline stays.
		preferences.get().edit().putLong(PREFERENCE_RECHECK_TIME, System.currentTimeMillis() + CONFIG_CHECK_TIMEOUT).apply();
	}
}
