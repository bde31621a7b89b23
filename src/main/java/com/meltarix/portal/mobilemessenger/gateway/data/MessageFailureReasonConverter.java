/*
 * Lets greenDAO store ChatMessage.FailureReason as an Integer column via the enum's getValue code
 * and read it back via fromInteger.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MessageFailureReasonConverter implements PropertyConverter<ChatMessage.FailureReason, Integer> {

	public MessageFailureReasonConverter() {
		super();
	}

	@Override
	public ChatMessage.FailureReason convertToEntityProperty(Integer databaseValue) {
		// The stored value, null included, goes straight to fromInteger, so that method decides
		// what a missing column becomes.
		return ChatMessage.FailureReason.fromInteger(databaseValue);
	}

	@Override
	public Integer convertToDatabaseValue(ChatMessage.FailureReason entityProperty) {
		return entityProperty != null ? entityProperty.getValue() : null;
	}

}
