package com.velrolia.android.sdk;

import java.util.UUID;

/** A page of the host app: ads requested with the same Page share one window id. */
public class Page {
    private final String windowId = UUID.randomUUID().toString();

    public String getWindowId() {
        return windowId;
    }
}
