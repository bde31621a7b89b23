/*
 * Pairs a transfer's result with the HTTP status code of the response that completed it; toString
 * shows only the code.
 */
package com.meltarix.portal.mobilemessenger.gateway.fileexchange;

public class FileExchangeResponse<T> {

	private final T result;
	private final int httpStatusCode;

	public FileExchangeResponse(
			T result,
			int httpStatusCode) {

		this.result = result;
		this.httpStatusCode = httpStatusCode;
	}

	public T getResult() {
		return result;
	}

	@Override
	public String toString() {
		return "FileExchangeResponse (HTTP code " + httpStatusCode + ")";
	}

}
