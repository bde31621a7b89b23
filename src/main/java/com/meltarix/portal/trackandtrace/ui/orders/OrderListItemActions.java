package com.meltarix.portal.trackandtrace.ui.orders;

import java.util.List;

/**
 * Interface describing all user actions from the order list item view.
 */
public interface OrderListItemActions {

    /**
     * Handles the event generated when user clicks on an order related mails.
     * @param messageIds The list of message IDs.
     */
    void onOrderRelatedMailsClicked(List<String> messageIds);
}
