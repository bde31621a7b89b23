/*
 * Maps ChatMessage.Type to its Integer code and back, passing null through unchanged in both
 * directions.
 */
package com.meltarix.portal.mobilemessenger.data;

public class MessageTypeConverter {
    public Object convertToDatabaseValue(Object value) {
        // The cast selects the typed overload rather than recursing here; a value of another class
        // throws ClassCastException.
        return convertToDatabaseValue((ChatMessage.Type) value);
    }

    public Object convertToEntityProperty(Object value) {
        return convertToEntityProperty((Integer) value);
    }

    public ChatMessage.Type convertToEntityProperty(Integer messageTypeCode) {
        return messageTypeCode != null ? ChatMessage.Type.fromInteger(messageTypeCode) : null;
    }

    public Integer convertToDatabaseValue(ChatMessage.Type type) {
        return type != null ? type.getValue() : null;
    }
}
