/*
 * Checked exception that tags a login failure with an ErrorType category, optionally with a detail
 * message or cause; the category stays mutable through setType, so a handler can reclassify the
 * exception after it is thrown.
 */
package com.meltarix.portal.android.lib.login;

public class LoginException extends Exception {

	private ErrorType errorType;

	public LoginException(ErrorType errorType) {
		this.errorType = errorType;
	}

	public LoginException(ErrorType errorType, String detailMessage) {
		super(detailMessage);
		this.errorType = errorType;
	}

	public LoginException(ErrorType errorType, Throwable throwable) {
		super(throwable);
		this.errorType = errorType;
	}
	
	public ErrorType getType() {
		return errorType;
	}
	
	public void setType(ErrorType errorType) {
		this.errorType = errorType;
	}
	
	public enum ErrorType {
		DATA_INCONSISTENT,
		COMMAND_FAILED_EXCEPTION,
		ROAMING_NOT_ALLOWED,
		TIMEOUT,
		HTTP_CONNECTION_ERROR;
	}
}
