/*
 * Declares the operations of a REST mail client: building URIs, finding folders, reading folder
 * quotas and mails, and sending raw or JSON requests. Methods that also throw JSONException parse
 * the server reply as JSON. The others return the body as a String or an InputStream.
 */
package com.meltarix.portal.k9ui.restmail;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.json.JSONException;
import org.json.JSONObject;

public interface IRESTManager {
	public String buildAbsoluteUri(String root_path, String rel_path);

	public RESTFolder findFolder(String folderName, RESTStore store) throws IOException, ClientProtocolException, JSONException;

	public List<RESTFolder> getRootFolders(RESTStore store) throws IOException, ClientProtocolException, JSONException;

	/**
	 * Headers are given as two parallel arrays, names and values, and the call returns the
	 * response as a String. The overload further down returns an InputStream instead.
	 */
	public String doRawRequest(String uri, String method, String postData, String[] header, String[] value) throws IOException, ClientProtocolException;

	/**
	 * Unlike doRawRequest, headers come in a single array here.
	 */
	public JSONObject doRequest(String uri, String method, JSONObject postData, String[] headerValuePairs)
			throws IOException, ClientProtocolException, JSONException;

	public JSONObject getFolderQuotasJSON() throws IOException, ClientProtocolException, JSONException;

	/**
	 * The request body is a URL-encoded form entity, and the caller also supplies cookie bytes and
	 * a timeout.
	 */
	InputStream doRawPostRequest(String url, String contentType, final UrlEncodedFormEntity postData,
			byte[] cookieBytes, int timeout) throws IOException, ClientProtocolException;

	InputStream doRawRequest(String uri, String cacheType) throws IOException, ClientProtocolException;

	InputStream doRawDeleteRequest(String uri, int timeout) throws IOException, ClientProtocolException;

	/*
	 * gets the folder mails as a string.
	 */
	public String getFolderMails(String uri) throws IOException, ClientProtocolException;
}
