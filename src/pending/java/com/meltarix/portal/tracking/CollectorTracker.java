/*
 * Records tracking calls instead of sending them: every pixel call and each callEnhancedTracker
 * overload is reduced to a section and optional labels, appended in call order to one list. Screen
 * names, accounts and account ids are dropped, and callIndexPixel records the index section
 * without using its context. Callers read the list with getCollectedPixels and reset it with
 * clearCollectedPixels.
 */
package com.meltarix.portal.tracking;

import android.content.Context;
import android.util.Pair;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection;

import java.util.ArrayList;
import java.util.List;

public class CollectorTracker extends Tracker {

    /**
     * The list of all the triggered trackings since the last set.
     */
    private List<Pair<HostTrackerSection, String>> pixelList = new ArrayList<>();

    @Override
    public void callEnhancedTracker(String screenName, HostTrackerSection section) {
        handlePixel(section, null);
    }

    @Override
    public void callEnhancedTracker(String screenName, HostTrackerSection section, String labels) {
        handlePixel(section, labels);
    }

    @Override
    public void callEnhancedTracker(String screenName, long idAccount, HostTrackerSection section) {
        handlePixel(section, null);
    }

    @Override
    public void callEnhancedTracker(String screenName, Account account, HostTrackerSection section, String labels) {
        handlePixel(section, labels);
    }

    @Override
    public void callEnhancedTracker(String screenName, long idAccount, HostTrackerSection section, String labels) {
        handlePixel(section, labels);
    }

    @Override
    public void callTracker(HostTrackerSection section) {
        handlePixel(section, null);
    }

    @Override
    public void callTracker(HostTrackerSection section, String labels) {
        handlePixel(section, labels);
    }

    @Override
    public void callIndexPixel(Context context) {
        handlePixel(TrackerSection.INDEX, null);
    }

    @Override
    protected void submitPixel(HostTrackerSection section, String labels) {
        handlePixel(section, labels);
    }

    @Override
    public void trackingTrustedMail(String videoItemUrl,
                                    String imageItemUrl,
                                    boolean hideDialog,
                                    HostTrackerSection section,
                                    int queryId,
                                    long messageSize) {
        // Trusted-mail tracking goes to the inherited Tracker method rather than into the list.
        performTrustedMailTracking(videoItemUrl, imageItemUrl, hideDialog, section, queryId, messageSize);
    }

    /**
     * Custom URLs are ignored and not recorded.
     */
    @Override
    public void trackCustomUrl(String url) {
    }

    /**
     * Stores the track pixel data into the current collector.
     *
     * @param section The section identifier
     * @param labels  The tracking parameters
     */
    private void handlePixel(HostTrackerSection section, String labels) {
        // Duplicates are kept, and overloads without labels store null as the second value.
        pixelList.add(new Pair<>(section, labels));
    }

    /**
     * Reset the urls managed by this instance of Tracker.
     */
    public void clearCollectedPixels() {
        // Empties the same list object that getCollectedPixels hands out.
        pixelList.clear();
    }

    /**
     * Returns the triggered pixels since the last set.
     *
     * @return The list of tracked pixels.
     */
    public List<Pair<HostTrackerSection, String>> getCollectedPixels() {
        // Returns the live list, not a copy, so later calls and clearCollectedPixels change what a
        // caller holds.
        return pixelList;
    }


}
