/*
 * String keys that name sort orders; each constant's value is the same as its own field name.
 */
package de.melvovel.services.coms.service;

public class OrderCriteria {
	public static final String ORDER_NAME = "ORDER_NAME";
	public static final String ORDER_FIRST_NAME = "ORDER_FIRST_NAME";
	public static final String ORDER_NAME_XTRA = "ORDER_NAME_XTRA";
	public static final String ORDER_SHORT_NAME = "ORDER_SHORT_NAME";
}
