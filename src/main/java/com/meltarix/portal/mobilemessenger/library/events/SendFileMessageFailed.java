/*
 * Empty marker class with no fields; subscribers can distinguish it only by its type.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class SendFileMessageFailed {
}
