package com.meltarix.portal.android.mail.compose;

import android.webkit.WebSettings;

import androidx.webkit.WebSettingsCompat;

import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The WebView APK's side of androidx.webkit's algorithmic darkening: webkit reports the feature as the framework's
 * (API 33+) but sets it only through the WebView APK, which the host here has none of. Keeps the setting per WebSettings.
 */
@Implements(WebSettingsCompat.class)
public class ShadowWebSettingsCompat {
    private static final Map<WebSettings, Boolean> ALLOWED = new WeakHashMap<>();

    @Implementation
    protected static void setAlgorithmicDarkeningAllowed(WebSettings settings, boolean allow) {
        ALLOWED.put(settings, allow);
    }

    @Implementation
    protected static boolean isAlgorithmicDarkeningAllowed(WebSettings settings) {
        return Boolean.TRUE.equals(ALLOWED.get(settings));
    }
}
