/*
 * Maps XFile.FileType to and from its Integer value, with null mapped to null in both directions.
 * The Object overloads cast their argument and delegate to the typed ones, so a value of any other
 * type throws ClassCastException.
 */
package com.meltarix.portal.mobilemessenger.data;

public class FileTypeConverter {

    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((XFile.FileType) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((Integer) databaseValue);
    }

    public XFile.FileType convertToEntityProperty(Integer databaseValue) {
        return (databaseValue != null) ? XFile.FileType.fromInteger(databaseValue) : null;
    }

    public Integer convertToDatabaseValue(XFile.FileType entityProperty) {
        return (entityProperty != null) ? entityProperty.getValue() : null;
    }

}
