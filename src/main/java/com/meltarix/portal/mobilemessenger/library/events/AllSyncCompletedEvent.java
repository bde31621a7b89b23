/*
 * Empty marker event with no fields, so subscribers can tell it apart only by its type.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class AllSyncCompletedEvent {
}
