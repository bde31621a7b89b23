package de.melvovel.services.coms.exception;

/**
 * This exception occurs if an attempt to create an object with a name that is already existing.
 *
 */
public class ObjectAlreadyExistsException extends ComsServiceException {

	/**
	 * The message names the object whose name already exists.
	 */
	public ObjectAlreadyExistsException(String pMessage) {
		super(pMessage);
	}
}
