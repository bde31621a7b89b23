package com.meltarix.portal.mobilemessenger.gateway.fileexchange;

/**
 * Receives the outcome of a file transfer; the upload code may call onError more than once for a
 * single transfer.
 */
public interface FileExchangeCallback<T> {

	/**
	 * Called when transfer has been completed successfully.
	 *
	 * Note: ownership of result is in current thread.
	 *
	 * @param response server response
	 */
	void onSuccess(FileExchangeResponse<T> response);

	/**
	 * Called either when transfer has not yet started on encountering an error,
	 * or when transfer has failed.
	 *
	 * @param error error which occurred
	 */
	void onError(FileExchangeError error);

}
