/*
 * Common checked base for the service and system exceptions; it only forwards a message and an
 * optional cause.
 */
package de.melvovel.services.coms.exception;

public abstract class ComsFacadeException extends Exception {

	public ComsFacadeException(String pMessage) {
		super(pMessage);
	}

	public ComsFacadeException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
