package com.meltarix.portal.mobilemessenger.protocol;

/**
 * A plugin offered raw incoming messages, one plugin after another.
 */
public interface MessageProcessorPlugin {

    /**
     * @param rawMessage the message to be processed. Can be of any type.
     * @return true, if the message was handled and should not be processed further
     */
    boolean offerMessage(RawMessage rawMessage);
}
