/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.meltarix.portal.mobilemessenger.library.events;

@SuppressWarnings("PMD:AvoidLiteralsInIfCondition")
public class PermanentLogoutEvent {}
