/*
 * Sends one tracking event to the server on its own background thread, retrying on I/O failures.
 * trackEvent builds a tracker with a fresh id and starts a thread that posts the event through the
 * Appvertising instance's Communicator. After an INSTALLED event is sent, the app's row is removed
 * through the DbAdapter so the same install is not reported twice.
 */
package de.renberel.appvertising;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class EventTracker implements Runnable {
	
	protected static final String SENT_TO_GOOGLE_PLAY = "SENT_TO_GOOGLE_PLAY";
	protected static final String VIEWED = "VIEWED";
	protected static final String INSTALLED = "INSTALLED";
	
	// config-options
	public static final long CLIENT_FOR_UCEID = ((long)(Math.random() * (double)Integer.MAX_VALUE)) << 32;
	/**
	 * A random value below Integer.MAX_VALUE shifted left 32 bits fills the upper half of each id,
	 * and this counter, seeded with the current epoch seconds and raised by one per tracker, fills
	 * the lower half, so trackers in one process get distinct ids.
	 */
	public static AtomicLong TIME_FOR_UCEID = new AtomicLong(System.currentTimeMillis() / 1000);
	public static int MAX_ERRORS = 60;
	public static long SLEEP_TIME_AFTER_ERROR = 1000*5;
	
	private final long uceid;
	private final String event;
	private final String appId;
	private final boolean appUpdate;
	private final String partnerId;
	private final int slotId;
	private final Appvertising appvertising;
	
	public static void trackEvent(String event, 
	                              String appId, 
	                              boolean appUpdate, 
	                              String partnerId, 
	                              int slotId,
	                              Appvertising appvertising) {
		EventTracker tracker = new EventTracker(event, appId, appUpdate, partnerId, slotId, appvertising);
		new Thread(tracker).start();
	}
	
	private EventTracker(String event, 
	                     String appId,
	                     boolean appUpdate,
	                     String partnerId,
	                     int slotId,
	                     Appvertising appvertising) {
		this.uceid = CLIENT_FOR_UCEID + TIME_FOR_UCEID.getAndIncrement();
		this.event = event;
		this.appId = appId;
		this.appUpdate = appUpdate;
		this.partnerId = partnerId;
		this.slotId = slotId;
		this.appvertising = appvertising;
	}
	
	@Override
	public void run() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uceid", Long.toHexString(uceid)));
		params.add(new BasicNameValuePair("event", event));
		params.add(new BasicNameValuePair("appId", appId));
		params.add(new BasicNameValuePair("update", appUpdate ? "1" : "0"));
		params.add(new BasicNameValuePair("client", partnerId));
		params.add(new BasicNameValuePair("slotId", String.valueOf(slotId)));
		
		// With MAX_ERRORS at 60, attempt 60 fails with errorCount 60, which is not below 60, so
		// there are 60 tries and 59 pauses of five seconds, about 295 seconds.
		int errorCount = 0;
		while (true) {
			try {
				appvertising.communicator.executeQuery("track-event", params);
				if (event.equals(INSTALLED)) {
					appvertising.dbAdapter.resetAppTracked(appId);
				}
			} catch (IOException ex) {
				Log.e("EventTracker", "EventTracker -- Error", ex);
				errorCount++;
				if (errorCount < MAX_ERRORS) {
					try {
						Thread.sleep(SLEEP_TIME_AFTER_ERROR);
					} catch (InterruptedException e) {
						// retry right away
					}
					continue;
				} else {
					Log.e("EventTracker", "Could not send event after several attempts", ex);
					break;
				}
			} catch (JSONException ex) {
				// A JSONException is logged and falls through to the break, so it is not retried.
				Log.e("EventTracker", "Error logging event", ex);
			}
			break;
		}
	}
}
