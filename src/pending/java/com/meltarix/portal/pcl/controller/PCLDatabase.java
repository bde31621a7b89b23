package com.meltarix.portal.pcl.controller;

import com.meltarix.portal.pcl.model.ProductCommunicationMessage;

/**
 * Database access for PCL Messages
 */

public interface PCLDatabase {

    /**
     * Saves a product communication layer message.
     * @param productCommunicationMessage the message to be saved.
     */
    void saveMessage(ProductCommunicationMessage productCommunicationMessage);

    /**
     * Deletes a product communication layer message.
     * @param productCommunicationMessage the message to be deleted.
     */
    void deleteMessage(ProductCommunicationMessage productCommunicationMessage);

    /**
     * Save to database what the user action was for the message.
     * @param productCommunicationMessage the message that triggered a user action
     * @param type string representation of what user action was triggered.
     */
    void updateUserAction(ProductCommunicationMessage productCommunicationMessage, String type);

    /**
     * Saves into the database the timestamp for the message, when it was shown to the user.
     * @param productCommunicationMessage the ProductCommunicationMessage that was shown to the user.
     * @param timestamp when it was displayed to the user.
     */
    void updateShownAt(ProductCommunicationMessage productCommunicationMessage, long timestamp);

    /**
     * Gets the current top message that can be displayed to the user.
     * @param currentTimestamp the current timestamp used to select messages that are valid now.
     * @return the message that can be displayed to the user.
     */
    ProductCommunicationMessage getMessageToDisplay(long currentTimestamp);

    /**
     * Returns a ProductCommunicationMessage based on the id mapping provided.
     * @param id the id of the message.
     * @return the message based on the id, possibly null.
     */
    ProductCommunicationMessage getMessage(String id);

}
