/*
 * Holds the values sent as the rating dialog request body: four elapsed times and an app start
 * count. Jackson writes the private fields directly through their @JsonProperty annotations. The
 * setters are package-private, so only code in this package, such as the body provider, can fill
 * them in.
 */
package com.meltarix.portal.network.requests.cocos.ratingdialog;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Cocos request body for dialog show
 */

public class RatingDialog {

    /**
     * Zero when the dialog has never been shown; otherwise the current time in milliseconds minus
     * the stored show time.
     */
    @JsonProperty
    private long elapsedTimeSinceShown;
    @JsonProperty
    private long elapsedTimeSinceLaterClicked;
    @JsonProperty
    private long elapsedTimeSinceRateClicked;
    @JsonProperty
    private long elapsedTimeSinceDismissClicked;
    /**
     * Copied unchanged from the stored start counter; no elapsed-time conversion applies to it.
     */
    @JsonProperty
    private int appStartCount;

    public long getElapsedTimeSinceShown() {
        return elapsedTimeSinceShown;
    }

    void setElapsedTimeSinceShown(long elapsedTimeSinceShown) {
        this.elapsedTimeSinceShown = elapsedTimeSinceShown;
    }

    public long getElapsedTimeSinceLaterClicked() {
        return elapsedTimeSinceLaterClicked;
    }

    void setElapsedTimeSinceLaterClicked(long elapsedTimeSinceLaterClicked) {
        this.elapsedTimeSinceLaterClicked = elapsedTimeSinceLaterClicked;
    }

    public long getElapsedTimeSinceRateClicked() {
        return elapsedTimeSinceRateClicked;
    }

    void setElapsedTimeSinceRateClicked(long elapsedTimeSinceRateClicked) {
        this.elapsedTimeSinceRateClicked = elapsedTimeSinceRateClicked;
    }

    public long getElapsedTimeSinceDismissClicked() {
        return elapsedTimeSinceDismissClicked;
    }

    void setElapsedTimeSinceDismissClicked(long elapsedTimeSinceDismissClicked) {
        this.elapsedTimeSinceDismissClicked = elapsedTimeSinceDismissClicked;
    }

    public int getAppStartCount() {
        return appStartCount;
    }

    void setAppStartCount(int appStartCount) {
        this.appStartCount = appStartCount;
    }

}
