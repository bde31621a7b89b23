/*
 * Sends the shared lookup request built by CocosServerSettings and logs a message when a
 * successful response with a body comes back. updateConfig runs the Retrofit call synchronously
 * with execute, so it blocks the calling thread and lets network IOException reach the caller. The
 * response body is not otherwise read here.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltarix.portal.android.onlinestorage.config.cocos.response.CocosResponse;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class AutoBackupNotificationAdConfigItem implements ConfigItem {
    public static final String TAG = "AutoBackupNotificationAdConfigItem";
    
    private final CocosServerSettings cocosServerSettings;

    @Inject
    public AutoBackupNotificationAdConfigItem(CocosServerSettings cocosServerSettings) {
        this.cocosServerSettings = cocosServerSettings;
    }

    @Override
    public void updateConfig(Context context) throws IOException {
        Response<CocosResponse> httpResponse = cocosServerSettings.getEndPoint(context)
                .getConfig(cocosServerSettings.getBody())
                .execute();
        if (httpResponse.isSuccessful() && httpResponse.body() != null) {
            Timber.i("did something");
        }
    }

    static class CocosDocument {
        /**
         * Jackson-bound holder with a secret string and a show flag.
         */
        @JsonProperty
        String secret;
        @JsonProperty
        boolean show;
    }
}
