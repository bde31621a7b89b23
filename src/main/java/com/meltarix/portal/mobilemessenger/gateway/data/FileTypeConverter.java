/*
 * Maps XFile.FileType to and from the Integer column that greenDAO stores, using the enum's
 * getValue and fromInteger codes; a null on either side passes through as null without touching
 * the enum.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import com.meltarix.portal.mobilemessenger.data.XFile;

import org.greenrobot.greendao.converter.PropertyConverter;

public class FileTypeConverter implements PropertyConverter<XFile.FileType, Integer> {

	public FileTypeConverter() {
		super();
	}

	@Override
	public XFile.FileType convertToEntityProperty(Integer databaseValue) {
		return databaseValue != null ? XFile.FileType.fromInteger(databaseValue) : null;
	}

	@Override
	public Integer convertToDatabaseValue(XFile.FileType entityProperty) {
		return entityProperty != null ? entityProperty.getValue() : null;
	}

}
