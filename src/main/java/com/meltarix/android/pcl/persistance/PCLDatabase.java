/*
 * Declares the storage contract for messages keyed by a string id: saving and deleting them,
 * changing single fields such as the user action, validity start, active flag and shown time,
 * counting displays, and looking them up by time, tag or id, or all at once.
 */
package com.meltarix.android.pcl.persistance;

import com.meltarix.android.pcl.model.PCLMessage;

import java.util.List;

public interface PCLDatabase {

    void saveMessage(PCLMessage message);

    void deleteMessage(String messageId);

    void updateUserAction(PCLMessage message, String userAction);

    void updateValidFromDate(PCLMessage message, long time);

    void updateActiveState(String messageId, boolean isActive);

    void updateShownAt(PCLMessage message, long time);

    List<PCLMessage> getMessagesToDisplay(long now);

    List<PCLMessage> getPersistentMessagesToDisplay(long now);

    PCLMessage getMessage(String messageId);

    List<PCLMessage> getMessagesByTag(String tag);

    List<PCLMessage> getAllMessages();

    void incrementDisplayCount(PCLMessage message);

    boolean existsInDb(String messageId);
}
