// Stand-in for com.google.android.gms:play-services-ads (not served: its classes are in play-services-ads-api):
// the banner view (a plain FrameLayout, see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
