package de.melvovel.services.coms.exception;

/**
 * This exception occurs if a request for an unknown object is performed.
 *
 */
public class ObjectNotFoundException extends ComsServiceException {

	/**
	 * Creates an ObjectNotFoundException with a given error message.
	 *
	 * @param pMessage The name of the requested object.
	 */
	public ObjectNotFoundException(String pMessage) {
		// The message passed on is the name of the requested object.
		super(pMessage);
	}
}
