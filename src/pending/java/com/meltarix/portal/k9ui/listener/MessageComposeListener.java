package com.meltarix.portal.k9ui.listener;

import com.melletix.k9.Account;
import com.melletix.k9.controller.MessagingListener;
import com.melletix.k9.mail.Message;
import com.meltarix.portal.k9ui.fragment.MessageComposeFragment;

/**
 * Listens for the referenced message being loaded, e.g. to be included in a reply.
 */
public class MessageComposeListener extends MessagingListener {

    public static final String TAG = "Mail/MessageComposeListener";

    private MessageComposeFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment
     *     Reference to MessageComposeFragment to pass reported events to.
     */
    public MessageComposeListener(MessageComposeFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void loadMessageForViewBodyAvailable(Account account, String folder, String uid, Message message) {
        // Forwards the loaded body directly on the calling thread, with no hop to the UI thread,
        // unlike MessageViewListener.
        fragment.onReferencedMessageLoaded(message);
    }

    /**
     * Left empty on purpose so a uid change on the referenced message is ignored here.
     */
    @Override
    public void messageUidChanged(Account account, String folder, String oldUid, String newUid) {
    }

}
