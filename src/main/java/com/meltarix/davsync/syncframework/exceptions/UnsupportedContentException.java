package com.meltarix.davsync.syncframework.exceptions;

/**
 * Indicates that an Entry cannot be represented in local storage.
 *
 */
public final class UnsupportedContentException extends Exception {

	/**
	 * Only a message is carried; no cause is kept.
	 */
	public UnsupportedContentException(String message) {
		super(message);
	}
}
