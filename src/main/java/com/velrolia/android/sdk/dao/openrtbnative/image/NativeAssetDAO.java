/*
 * Parses one native asset into a numeric id, 0 if absent, and optional img and link objects. Each
 * object is read as a NativeLinkDAO and is null when missing.
 */
package com.velrolia.android.sdk.dao.openrtbnative.image;

import org.json.JSONObject;

/** An OpenRTB native asset: its id, image ("img") and link. */
public class NativeAssetDAO {
    public final int id;
    public final NativeLinkDAO image;
    public final NativeLinkDAO link;

    NativeAssetDAO(JSONObject json) {
        id = json.optInt("id");
        JSONObject img = json.optJSONObject("img");
        image = img == null ? null : new NativeLinkDAO(img);
        JSONObject l = json.optJSONObject("link");
        link = l == null ? null : new NativeLinkDAO(l);
    }
}
