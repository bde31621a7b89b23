package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.android.lib.string.StringUtils;

import java.util.HashMap;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Class to build the url needed to download information about uim InboxAds.
 *
 */
public class UimInboxAdUrlBuilder {

    /**
     * wi is appended straight after this prefix, so the prefix must keep ending in "wi=".
     */
    private static final String INBOXAD_TARGETING_URL =
            "https://ad11.adfarm1.velrolia.com/lt?nw=42&wpt=x&os=12&co=1&wi=";
    private String wi;
    private String portal;
    private String externalUid;
    private String optOut;

    /**
     * Keyed by parameter name, so setting the same key twice keeps only the last value.
     */
    private HashMap<String, String> profileParameter = new HashMap<>();

    /**
     * Set the campaignKey (wi) value of the url.
     *
     * @param wi campaignkey
     * @return same isnatnce of this object
     */
    public UimInboxAdUrlBuilder setWi(String wi) {
        this.wi = wi;
        return this;
    }

    /**
     * Set the portal name of where the ads are displayed in the profile parameter.
     *
     * @param portal the portal name
     * @return same instance of this object
     */
    public UimInboxAdUrlBuilder setPortal(String portal) {
        this.portal = portal;
        return this;
    }

    /**
     * Set the external-uid with the user email address.
     *
     * @param externalUid the user email as external uid.
     * @return same instance of this object
     */
    public UimInboxAdUrlBuilder setExternalUid(String externalUid) {
        this.externalUid = externalUid;
        return this;
    }

    /**
     * Set the optout value. This value is used to determine if the external external uid should
     * be set or not.
     *
     * @param optOut the current optout value.
     * @return same instance of this object.
     */
    public UimInboxAdUrlBuilder setOptout(String optOut) {
        this.optOut = optOut;
        return this;
    }

    /**
     * Sets the version id to the kvp store.
     * @param version the version to be added
     * @return the current Instance of this object
     */
    public UimInboxAdUrlBuilder setInboxAdVersion(String version) {
        // Stored with the profile parameters under the key "vers", so putProfileParameter("vers",
        // ...) overwrites it.
        profileParameter.put("vers", version);
        return this;
    }

    /**
     * Appends a key value pair for the profile targeting.
     *
     * @param key   of the kvp pair
     * @param value of the kvp pair
     * @return same instance of this object
     */
    public UimInboxAdUrlBuilder putProfileParameter(String key, String value) {
        this.profileParameter.put(key, value);
        return this;
    }

    /**
     * Builds uim InboxAd url from given params.
     *
     * @return the url as string.
     */
    public String build() {
        // All four values are required, even though externalUid is only written when optOut is
        // "0".
        assertValue("wi", wi);
        assertValue("portal", portal);
        assertValue("external_uid", externalUid);
        assertValue("optout", optOut);
        StringBuilder targettingUrl = new StringBuilder();
        // Values are appended without URL encoding, so reserved characters in them pass into the
        // query as they are.
        targettingUrl
                .append(INBOXAD_TARGETING_URL)
                .append(wi)
                .append("&lt=")
                .append("portal(").append(portal).append(")")
                .append("category(mail)")
                .append("section(app_and/inbox)")
                .append("tagid(inline)")
                .append("layoutclass(s)")
                .append("&optout=")
                .append(optOut);

        // Only optOut "0" sends the uid and marks it stable; any other value sends uid_stable=0.
        if (StringUtils.areEqual(optOut, "0")) {
            targettingUrl
                    .append("&external_uid=")
                    .append(externalUid)
                    .append("&uid_stable=")
                    .append("1");
        } else {
            targettingUrl.append("&uid_stable=0");
        }

        // HashMap order is unspecified, so pairs may appear in any order, e.g. "vers:3,foo:bar".
        String profileParameterString = StringUtils.join(",",
                CollectionUtils.collect(profileParameter.entrySet(),
                        entry -> entry.getKey() + ":" + entry.getValue()));

        // Profile pairs go inside the brackets of the key, with an empty value after "=".
        targettingUrl
                .append("&p[").append(profileParameterString).append("]=");
        return targettingUrl.toString();
    }

    /**
     * Throws IllegalStateException when the value is null or empty.
     */
    private void assertValue(String parameterName, String parameter) {
        if (StringUtils.isEmpty(parameter)) {
            throw new IllegalStateException(
                    "Value " + parameterName + " needs to be set before building");
        }
    }

}
