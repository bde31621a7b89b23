/*
 * Field names kept package-private and shared by the date serializer and deserializer.
 */
package de.melvovel.services.coms.serializer;

public class SerializeConst {
	static final String YEAR = "year";
	static final String MONTH = "month";
	static final String DAY = "day";
}
