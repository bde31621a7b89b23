/*
 * Holds one process-wide map from banner name to BannerRenderer, reached through getInstance. An
 * unknown name returns null, and the LinkedHashMap keeps names in insertion order.
 */
package com.velrolia.android.sdk.api.customnative;

import com.velrolia.android.sdk.api.BannerRenderer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The custom native banner renderers, by banner name. */
public class AdRenderRegistry {
    private static final AdRenderRegistry INSTANCE = new AdRenderRegistry();

    private final Map<String, BannerRenderer> renderers = new LinkedHashMap<>();

    public static AdRenderRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the map's live key view, not a copy.
     */
    public Set<String> getRendererNames() {
        return renderers.keySet();
    }

    public BannerRenderer getRenderer(String name) {
        return renderers.get(name);
    }
}
