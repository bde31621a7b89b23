package de.melvovel.services.coms.exception;

/**
 * Exceptions of this class identify technical failures.
 *
 */
public class ComsSystemException extends ComsFacadeException {

	/**
	 * Technical failure; the cause form keeps the underlying exception for logging.
	 */
	public ComsSystemException(String pMessage) {
		super(pMessage);
	}

	public ComsSystemException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
