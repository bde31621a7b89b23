/*
 * Maps an OpenRTB native tracker's event number and url.
 */
package com.velrolia.android.sdk.dao.openrtbnative.image;

import org.json.JSONObject;

/** An OpenRTB native event tracker: event 1 impression, 2 viewable 50%, 3 viewable 1%. */
public class NativeEventTrackerDAO {
    public enum Event { OTHER, IMPRESSION, VIEWABLE_MRC50, VIEWABLE_MRC1 }

    public final Event event;
    public final String url;

    public NativeEventTrackerDAO(JSONObject json) {
        int e = json.optInt("event");
        // The number indexes the enum directly: 2 gives values()[2], VIEWABLE_MRC50, while 0, 4 or
        // a missing value give OTHER.
        event = e >= 1 && e <= 3 ? Event.values()[e] : Event.OTHER;
        url = json.optString("url", null);
    }
}
