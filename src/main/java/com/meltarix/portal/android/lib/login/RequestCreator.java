/*
 * Factory that builds an Apache HTTP request for a login step, throwing LoginException when it
 * cannot.
 */
package com.meltarix.portal.android.lib.login;

import org.apache.http.client.methods.HttpRequestBase;

public interface RequestCreator {
	public HttpRequestBase createRequest() throws LoginException;
}
