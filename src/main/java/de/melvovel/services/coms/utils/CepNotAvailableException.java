/*
 * Checked exception that can carry another exception as its cause.
 */
package de.melvovel.services.coms.utils;

public class CepNotAvailableException extends Exception {

	public CepNotAvailableException() {
	}

	public CepNotAvailableException(Exception wrapped) {
		super(wrapped);
	}

}
