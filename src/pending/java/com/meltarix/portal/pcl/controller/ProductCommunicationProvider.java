package com.meltarix.portal.pcl.controller;

import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.pcl.model.ProductCommunicationMessage;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;

import javax.inject.Inject;

/**
 * Allows UI to get PCL messages or update if they are displayed or their action has been triggered.
 */

public class ProductCommunicationProvider {


    @Inject
    protected PCLDatabase database;

    @Inject
    Tracker trackerHelper;


    public ProductCommunicationProvider() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * The time is passed in seconds, matching how validity and shownAt are stored.
     */
    public ProductCommunicationMessage getMessageToDisplay() {
        return database.getMessageToDisplay(System.currentTimeMillis() / 1000L);
    }


    /**
     * Sets action for the message to close and notifies tracker about it.
     * @param productCommunicationMessage the message to be setting closed.
     */
    public void setMessageActionClose(ProductCommunicationMessage productCommunicationMessage) {
        // The tracker is notified before the database write, so the event is recorded even if the
        // update does not reach a row.
        trackerHelper.callEnhancedTracker("mail_list", TrackerSection.INFO_LAYER_ACTION,
                "id="+productCommunicationMessage.getId()+"&action=close");
        database.updateUserAction(productCommunicationMessage, "close");
    }


    /**
     * Sets action for the message to userAction and notifies the tracker about it.
     * @param productCommunicationMessage the message to be setting action userAction.
     */
    public void setMessageActionUserAction(ProductCommunicationMessage productCommunicationMessage) {
        trackerHelper.callEnhancedTracker("mail_list", TrackerSection.INFO_LAYER_ACTION,
                "id="+productCommunicationMessage.getId()+"&action="+productCommunicationMessage.getAction());
        database.updateUserAction(productCommunicationMessage, "useraction");
    }


    /**
     * Updates the database with a timestamp of when the user was shown the PCL message and notifies the tracker.
     * @param productCommunicationMessage the message that was shown to the user.
     */
    public void setMessageWasShown(ProductCommunicationMessage productCommunicationMessage) {
        trackerHelper.callEnhancedTracker("mail_list", TrackerSection.INFO_LAYER_SHOWN,
                "id="+productCommunicationMessage.getId());
        // Stores a positive shownAt, which drops the message from getMessageToDisplay and protects
        // it from refresh or deletion in processLayers.
        database.updateShownAt(productCommunicationMessage, System.currentTimeMillis() / 1000L);
    }

}
