package de.melvovel.services.coms.exception;

/**
 * This exception occurs if the object is still referenced by other objects
 *
 */
public class ObjectReferencedException extends ComsServiceException {

	/**
	 * Creates an ObjectReferencedException with a given error message.
	 *
	 * @param pMessage The name of the requested object.
	 */
	public ObjectReferencedException(String pMessage) {
		// Thrown when deleting something other objects still point to; the message names that
		// object.
		super(pMessage);
	}

}
