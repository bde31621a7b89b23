/*
 * Maps ChatMessage.FileMediaType to and from its Integer value, with null mapped to null in both
 * directions. The Object overloads cast their argument and delegate to the typed ones, so a value
 * of another type throws ClassCastException.
 */
package com.meltarix.portal.mobilemessenger.data;

public class MessageFileMediaTypeConverter {

    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((ChatMessage.FileMediaType) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((Integer) databaseValue);
    }

    public ChatMessage.FileMediaType convertToEntityProperty(Integer databaseValue) {
        return (databaseValue != null) ? ChatMessage.FileMediaType.fromInteger(databaseValue) : null;
    }

    public Integer convertToDatabaseValue(ChatMessage.FileMediaType entityProperty) {
        return (entityProperty != null) ? entityProperty.getValue() : null;
    }

}
