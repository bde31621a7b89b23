// Stand-in for com.google.android.gms:play-services-ads (not served: its classes are in play-services-ads-api):
// the media (main image or video) of a native ad.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    Drawable getMainImage();

    boolean hasVideoContent();
}
