/*
 * Maps ChatMessage.State to and from its Integer value, with null mapped to null in both
 * directions. The Object overloads cast their argument and delegate to the typed ones, so a value
 * of another type throws ClassCastException.
 */
package com.meltarix.portal.mobilemessenger.data;

public class MessageStateConverter {

    public Object convertToDatabaseValue(Object objectProperty) {
        return convertToDatabaseValue((ChatMessage.State) objectProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((Integer) databaseValue);
    }

    public ChatMessage.State convertToEntityProperty(Integer databaseValue) {
        return (databaseValue != null) ? ChatMessage.State.fromInteger(databaseValue) : null;
    }

    public Integer convertToDatabaseValue(ChatMessage.State entityProperty) {
        return (entityProperty != null) ? entityProperty.getValue() : null;
    }

}
