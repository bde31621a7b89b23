// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// an image asset of a native ad.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface Image {
    Drawable getDrawable();

    Uri getUri();

    double getScale();
}
