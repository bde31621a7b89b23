package de.melvovel.services.coms.exception;

/**
 * This exception occurs if a request for an unknown account is performed.
 *
 */
public class AccountNotFoundException extends ComsServiceException {

	/**
	 * Creates an AccountNotFoundException with a given error message.
	 *
	 * @param pMessage The requested account.
	 */
	public AccountNotFoundException(String pMessage) {
		// The message passed on is the name of the requested account, not a free text.
		super(pMessage);
	}
}
