/*
 * Converts ChatMessage.FileMediaType to the Integer that greenDAO writes for the column and back,
 * relying on the enum's getValue and fromInteger to agree on each code.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MessageFileMediaTypeConverter implements PropertyConverter<ChatMessage.FileMediaType, Integer> {

	public MessageFileMediaTypeConverter() {
		super();
	}

	@Override
	public ChatMessage.FileMediaType convertToEntityProperty(Integer databaseValue) {
		// A null column short-circuits to a null media type without calling fromInteger.
		return databaseValue != null ? ChatMessage.FileMediaType.fromInteger(databaseValue) : null;
	}

	@Override
	public Integer convertToDatabaseValue(ChatMessage.FileMediaType entityProperty) {
		return entityProperty != null ? entityProperty.getValue() : null;
	}

}
