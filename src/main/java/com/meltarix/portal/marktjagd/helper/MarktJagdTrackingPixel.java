/*
 * Base for tracking pixels: subclasses supply the URL and body, and getRequest wraps them into a
 * JSON POST with matching Content-Type and Accept headers. Client details are injected through
 * setClientInfo and read by subclasses when they build bodies.
 */
package com.meltarix.portal.marktjagd.helper;

import com.meltarix.portal.marktjagd.ClientInfo;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.apache.commons.io.IOUtils;

public abstract class MarktJagdTrackingPixel {
	
	protected ClientInfo clientInfo;
	
	public void setClientInfo(ClientInfo clientInfo)
	{
		this.clientInfo = clientInfo;
	}
	
	public abstract String getTrackingUrl();
	public abstract String getTrackingBody();
	
	/**
	 * OkHttp writes the body only when it sends the request, calling getTrackingBody at that
	 * point; no content length is declared.
	 */
	public Request getRequest()
	{
		Request.Builder builder = new Request.Builder();
		builder.url(getTrackingUrl());
		builder.addHeader("Content-Type", getContentType());
		builder.addHeader("Accept", getAcceptHeader());
		builder.post(new RequestBody() {
			@Override
			public MediaType contentType() {
				return MediaType.parse(MarktJagdTrackingPixel.this.getContentType());
			}
			
			@Override
			public void writeTo(BufferedSink sink) throws IOException {
				IOUtils.write(MarktJagdTrackingPixel.this.getTrackingBody(), sink.outputStream());
			}
		});
		
		return builder.build();
	}

	public String getAcceptHeader(){
		return "application/json";
	}
	
	public String getContentType(){
		return "application/json";
	}
}
