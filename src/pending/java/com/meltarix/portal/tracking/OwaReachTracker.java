/*
 * Implements ReachTracker on top of an optional SpringMobile instance. Only disabling tracking and
 * creating a SpringOwaTrackerEndpoint do anything; the customer-data and activity callbacks are
 * empty, and surveys are never allowed.
 */
package com.meltarix.portal.tracking;

import de.ixravan.mobile.SpringMobile;

/**
 * OWA Tracker provides a method to set a tracking pixel via {@link com.meltarix.portal.tracking.SpringOwaTrackerEndpoint}.
 */
public class OwaReachTracker implements ReachTracker {


    private final SpringMobile springMobile;

    /**
     * springMobile may be null; both methods that use it check for that.
     */
    public OwaReachTracker(SpringMobile springMobile){
        this.springMobile = springMobile;
    }

    @Override
    public void disableTrackingLib() {
        // Does nothing if springMobile is null.
        if (springMobile != null) {
            springMobile.setTracking(false);
        }
    }

    @Override
    public void setCustomerData(String value) {

    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public boolean isSurveyAllowed() {
        return false;
    }

    @Override
    public TrackerEndpoint getTrackerEndpoint() {
        if(springMobile != null) {
            return new SpringOwaTrackerEndpoint(springMobile);
        }
        // Callers must handle a null endpoint when no SpringMobile instance was supplied.
        return null;
    }


}
