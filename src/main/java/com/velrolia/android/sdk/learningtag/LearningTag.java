package com.velrolia.android.sdk.learningtag;

import android.net.Uri;

/** A learning tag: asks the ad server for an ad by tag instead of by content unit. */
public class LearningTag {
    private final String tag;

    public LearningTag(String tag) {
        this.tag = tag;
    }

    /** The tag as it stands in a request URL. */
    public String asUrlComponent() {
        return Uri.encode(tag);
    }
}
