/*
 * Stores ChatMessage.Type as an Integer column for greenDAO: writing uses getValue, reading uses
 * fromInteger, and a null on either side is returned as null.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MessageTypeConverter implements PropertyConverter<ChatMessage.Type, Integer> {

	public MessageTypeConverter() {
		super();
	}

	@Override
	public ChatMessage.Type convertToEntityProperty(Integer databaseValue) {
		return databaseValue != null ? ChatMessage.Type.fromInteger(databaseValue) : null;
	}

	@Override
	public Integer convertToDatabaseValue(ChatMessage.Type entityProperty) {
		// Only the integer code reaches the column, so changing an enum's code changes how rows
		// already written decode.
		return entityProperty != null ? entityProperty.getValue() : null;
	}

}
