package de.melvovel.services.coms.exception;

/**
 * This exception occurs if a parameter is invalid.
 *
 */
public class ParameterValidationException extends ComsServiceException {

	/**
	 * Creates a ParameterValidationException with a given error message.
	 *
	 * @param pMessage The name of the invalid parameter.
	 */
	public ParameterValidationException(String pMessage) {
		// The message passed on is the name of the invalid parameter.
		super(pMessage);
	}
}
