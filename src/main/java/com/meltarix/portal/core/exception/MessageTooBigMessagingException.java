package com.meltarix.portal.core.exception;

/**
 * The message is larger than the service accepts.
 */
public class MessageTooBigMessagingException extends MessagingException {
    public static final long serialVersionUID = -1;

    public MessageTooBigMessagingException() {
        super("Message too big", true, null);
    }
}
