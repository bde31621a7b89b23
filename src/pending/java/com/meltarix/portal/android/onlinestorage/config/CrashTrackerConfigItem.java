/*
 * Fetches the lookup configuration and, when it carries crash-tracking settings, passes the
 * tracker type and server URL to CrashTrackingConfig. updateConfig sends the request
 * synchronously, then isNonEmptyCrashTrackingCocos checks each step of the path from response to
 * merge status, first payload, document and crash-tracking block before any of it is dereferenced.
 * A failed check or an unsuccessful HTTP status only logs a warning, and setCrashTracker is not
 * called.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltarix.portal.android.onlinestorage.config.cocos.response.CocosResponse;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class CrashTrackerConfigItem implements ConfigItem {
    public static final String TAG = "CrashTrackerConfigItem";
    public static final String MERGE_SUCCESSFUL = "SUCCESS";
    
    private final CocosServerSettings cocosServerSettings;
    private final CrashTrackingConfig crashTrackingConfig;

    @Inject
    public CrashTrackerConfigItem(CocosServerSettings cocosServerSettings, CrashTrackingConfig crashTrackingConfig) {
        this.cocosServerSettings = cocosServerSettings;
        this.crashTrackingConfig = crashTrackingConfig;
    }

    @Override
    public void updateConfig(Context context) throws IOException {
        // execute blocks the calling thread; a network IOException propagates to the caller.
        Response<CocosResponse> httpResponse = cocosServerSettings.getEndPoint(context)
                .getConfig(cocosServerSettings.getBody())
                .execute();
        if (httpResponse.isSuccessful()) {
            CocosResponse cocosResponse = httpResponse.body();
            if (isNonEmptyCrashTrackingCocos(cocosResponse)) {
                // Only the first payload is read; any further payloads are ignored.
                CrashTrackingCocos crashTrackingCocos = cocosResponse.lookupPayload.get(0).document.getCrashTrackingCocos();
                String serverUrl = crashTrackingCocos.serverUrl;
                String type = crashTrackingCocos.type;
                crashTrackingConfig.setCrashTracker(type, serverUrl);
            } else {
                Timber.w("Malformed response: %s", httpResponse);
            }
        } else {
            Timber.w("Request is not successful: %s", httpResponse);
        }
    }

    private boolean isNonEmptyCrashTrackingCocos(CocosResponse cocosResponse) {
        // mergeStatus must equal SUCCESS ignoring case, so "success" also passes, while a null
        // status fails because equalsIgnoreCase returns false for null.
        boolean cocosResponseTrackingValid = cocosResponse != null &&
                MERGE_SUCCESSFUL.equalsIgnoreCase(cocosResponse.mergeStatus) &&
                cocosResponse.lookupPayload != null;
        // Each boolean builds on the one before, so short-circuiting prevents get(0) on a null or
        // empty list and a null document dereference.
        boolean payloadsValid = cocosResponseTrackingValid && !cocosResponse.lookupPayload.isEmpty();
        boolean firstPayloadValid = payloadsValid && cocosResponse.lookupPayload.get(0).document != null;
        return firstPayloadValid && cocosResponse.lookupPayload.get(0).document.getCrashTrackingCocos() != null;
    }

    public static class CrashTrackingCocos {
        /**
         * Jackson maps the JSON keys crashTrackingUrl and crashTrackingType to these fields; a
         * missing key leaves its field null, and that null is still forwarded to setCrashTracker.
         */
        @JsonProperty("crashTrackingUrl") String serverUrl;
        @JsonProperty("crashTrackingType") String type;
    }
}
