/*
 * Wraps a JSON attachment description. The constructor reads the content type, file name and
 * estimated size once, and the original object is kept for toJSON.
 */
package com.meltarix.portal.k9ui.restmail;

import org.json.JSONException;
import org.json.JSONObject;

public class RESTAttachment {
	public static final String TAG = "Mail/RESTAttachment";

	private static final String ATTACHMENT_CONTENT_TYPE = "contentType";
	private static final String ATTACHMENT_FILENAME = "filename";
	private static final String ATTACHMENT_ESTIMATED_SIZE = "estimatedSize";

	private String contentType = null;
	private String fileName = null;
	private int estimatedSize = 0;
	private JSONObject json = null;

	/**
	 * Each key is optional: when a key is absent, fileName and contentType stay null and
	 * estimatedSize stays 0. A value that cannot be read as the expected type raises JSONException
	 * out of the constructor.
	 */
	public RESTAttachment(JSONObject json) throws JSONException {
		this.json = json;
		if(json.has(ATTACHMENT_CONTENT_TYPE)) {
			contentType = json.getString(ATTACHMENT_CONTENT_TYPE);
		}
		if(json.has(ATTACHMENT_FILENAME)) {
			fileName = json.getString(ATTACHMENT_FILENAME);
		}
		if(json.has(ATTACHMENT_ESTIMATED_SIZE)) {
			estimatedSize = json.getInt(ATTACHMENT_ESTIMATED_SIZE);
		}
	}

	public boolean hasFileName() {
		return (fileName != null);
	}

	public String getFileName() {
		return fileName;
	}

	public String getContentType() {
		return contentType;
	}

	public int getEstimatedFileSize() {
		return estimatedSize;
	}

	/**
	 * Returns the same object that was passed in, so later edits to it do not change the fields
	 * already parsed.
	 */
	public JSONObject toJSON() {
		return json;
	}

}
