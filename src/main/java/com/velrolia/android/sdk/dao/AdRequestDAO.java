/*
 * Collects the parameters of one ad request and turns them into a Uri. A request addresses either
 * a content unit, under path "banner", or a learning tag, under path "lt". Each public field adds
 * its query parameter only when set.
 */
package com.velrolia.android.sdk.dao;

import android.net.Uri;
import android.util.Pair;

import com.velrolia.android.sdk.Constants;
import com.velrolia.android.sdk.learningtag.LearningTag;

import java.util.Map;

/** The parameters of one ad request and the request URI built from them. */
public class AdRequestDAO {
    /**
     * Only the map's values are used: each pair becomes a "prf[first]=second" parameter, and the
     * keys are ignored.
     */
    public Map<String, Pair<String, String>> profileFilter;
    public String userAgentString;
    public String externalUid;
    public boolean stableUid;
    public boolean optOut;
    public boolean forceOptOut;
    public boolean gdprApplies;
    public String iabConsentData;
    public boolean forceHttp;
    public String windowId;

    private final String networkId;
    private final String contentUnitId;
    private final LearningTag learningTag;

    public AdRequestDAO(String networkId, String contentUnitId) {
        this.networkId = networkId;
        this.contentUnitId = contentUnitId;
        this.learningTag = null;
    }

    public AdRequestDAO(String networkId, LearningTag learningTag) {
        this.networkId = networkId;
        this.contentUnitId = null;
        this.learningTag = learningTag;
    }

    /** Builds the request URI on the given host ("host" or "host:port"), adding the set parameters. */
    public Uri createRequestURI(String host) {
        // forceHttp overrides Constants.ADSERVER_SCHEME with plain http. encodedAuthority takes
        // the host as given, so "host:8080" keeps its port.
        Uri.Builder b = new Uri.Builder().scheme(forceHttp ? "http" : Constants.ADSERVER_SCHEME).encodedAuthority(host);
        if (learningTag != null) {
            // The learning tag component is inserted without further escaping; nw follows it as a
            // query parameter.
            b.appendPath("lt").appendEncodedPath(learningTag.asUrlComponent()).appendQueryParameter("nw", networkId);
        } else {
            b.appendPath("banner").appendQueryParameter("nw", networkId).appendQueryParameter("cu", contentUnitId);
        }
        if (windowId != null) b.appendQueryParameter("wi", windowId);
        // uid and stable are added together, and only for a non-empty uid; uid "abc" with
        // stableUid false adds uid=abc&stable=0.
        if (externalUid != null && !externalUid.isEmpty()) {
            b.appendQueryParameter("uid", externalUid).appendQueryParameter("stable", stableUid ? "1" : "0");
        }
        // Either opt-out flag alone adds optout=1.
        if (optOut || forceOptOut) b.appendQueryParameter("optout", "1");
        if (gdprApplies) b.appendQueryParameter("gdpr", "1");
        if (iabConsentData != null) b.appendQueryParameter("gdpr_consent", iabConsentData);
        if (profileFilter != null) {
            for (Pair<String, String> p : profileFilter.values()) b.appendQueryParameter("prf[" + p.first + "]", p.second);
        }
        return b.build();
    }
}
