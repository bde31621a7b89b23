package com.velrolia.android.sdk.api;

import android.view.ViewGroup;

import org.json.JSONObject;

/** Draws a custom native banner into the given view. */
public interface BannerRenderer {
    void renderBanner(ViewGroup view, JSONObject bannerJson, SdkBannerAPI api);
}
