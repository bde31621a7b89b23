/*
 * Immutable event holding a jump URI and a click-tracking URI, plus an optional callback through
 * which a redirect URI can be handed to a loader.
 */
package com.meltarix.portal.android.lib.event;

import android.net.Uri;

public class UASJumpEvent {

    private final Uri jumpUri;
    private final Uri clickTrackUri;
    private UASJumpLoadingInterface loadingInterface;

    public interface UASJumpLoadingInterface {
        void doUasJump(Uri redirectUri);
    }

    public UASJumpEvent(Uri jumpUri, Uri clickTrackUri, UASJumpLoadingInterface loadingInterface) {
        this.jumpUri = jumpUri;
        this.clickTrackUri = clickTrackUri;
        this.loadingInterface = loadingInterface;
    }

    /**
     * The loading interface is left at its default null here, so getUASJumpTargetInterface returns
     * null for events built with this constructor and callers must check before invoking
     * doUasJump.
     */
    public UASJumpEvent(Uri jumpUri, Uri clickTrackUri) {
        this.jumpUri = jumpUri;
        this.clickTrackUri = clickTrackUri;
    }

    public Uri getJumpUri() {
        return jumpUri;
    }

    public Uri getClickTrackUri() {
        return clickTrackUri;
    }

    public UASJumpLoadingInterface getUASJumpTargetInterface() {
        return loadingInterface;
    }

}
