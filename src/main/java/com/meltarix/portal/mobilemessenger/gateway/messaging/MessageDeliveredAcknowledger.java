package com.meltarix.portal.mobilemessenger.gateway.messaging;

/**
 * Acknowledges that a message was delivered.
 */
public interface MessageDeliveredAcknowledger extends MessageAcknowledger  {
}
