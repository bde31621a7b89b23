/*
 * Maps ChatMessage.FailureReason to and from its Integer value. The Object overloads cast their
 * argument and delegate to the typed ones, so a value of another type throws ClassCastException.
 */
package com.meltarix.portal.mobilemessenger.data;

public class MessageFailureReasonConverter {

    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((ChatMessage.FailureReason) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((Integer) databaseValue);
    }

    public ChatMessage.FailureReason convertToEntityProperty(Integer databaseValue) {
        // Unlike the other converters, this method does not check for null itself, so a null
        // stored value goes straight to fromInteger and gets whatever result that gives.
        return ChatMessage.FailureReason.fromInteger(databaseValue);
    }

    public Integer convertToDatabaseValue(ChatMessage.FailureReason entityProperty) {
        return (entityProperty != null) ? entityProperty.getValue() : null;
    }

}
