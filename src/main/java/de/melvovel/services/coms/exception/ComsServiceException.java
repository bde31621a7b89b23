package de.melvovel.services.coms.exception;

/**
 * Exceptions of this class represent expected Service exceptions, not technical failures.
 *
 */
public class ComsServiceException extends ComsFacadeException {

	/**
	 * Expected, domain-level error that callers should handle, as opposed to ComsSystemException.
	 */
	public ComsServiceException(String pMessage) {
		super(pMessage);
	}

	public ComsServiceException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
