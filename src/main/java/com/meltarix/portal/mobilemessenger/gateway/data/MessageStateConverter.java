/*
 * Persists ChatMessage.State through greenDAO as its integer code from getValue and restores it
 * with fromInteger; nulls map to nulls both ways, so an unset state survives a round trip.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MessageStateConverter implements PropertyConverter<ChatMessage.State, Integer> {

	public MessageStateConverter() {
		super();
	}

	@Override
	public ChatMessage.State convertToEntityProperty(Integer databaseValue) {
		return databaseValue != null ? ChatMessage.State.fromInteger(databaseValue) : null;
	}

	@Override
	public Integer convertToDatabaseValue(ChatMessage.State entityProperty) {
		return entityProperty != null ? entityProperty.getValue() : null;
	}

}
