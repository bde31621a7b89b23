/*
 * Reads the real-emotion config JSON bundled in the app assets and parses it with Gson. When the
 * bundled version equals the caller's version it returns an empty response, so an unchanged
 * dataset looks like nothing new.
 */
package com.meltarix.portal.mobilemessenger.gateway.realemotion;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;

import javax.annotation.Nonnull;

import kotlin.text.Charsets;

public class AssetsRealEmotionBackend implements RealEmotionBackend {

    private static final String CONFIG_FILE_PATH = "real-emotion/config.json";

    private final AssetManager assetManager;
    private final Gson gson;

    public AssetsRealEmotionBackend(Context context, Gson gson) {
        assetManager = context.getAssets();
        this.gson = gson;
    }

    @Nonnull
    @Override
    public RealEmotionsResponse getRealEmotions(int currentVersion) throws IOException {
        final RealEmotionsResponse response;
        try (InputStreamReader streamReader = new InputStreamReader(assetManager.open(CONFIG_FILE_PATH), Charsets.UTF_8)) {
            response = gson.fromJson(streamReader, RealEmotionsResponse.class);
        }
        // For example, asset version 3 with currentVersion 3 gives empty(3); asset version 4
        // returns the full parsed list.
        if (response.version == currentVersion) {
            return RealEmotionsResponse.empty(currentVersion);
        }
        return response;
    }
}
