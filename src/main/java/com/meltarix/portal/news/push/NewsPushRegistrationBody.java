/*
 * Holds the body sent when registering for news push: the install id from NewsPreferenceManager
 * and a receiver string that RegisterNewsPushCommand builds as "urn:fcm:" followed by the push
 * token.
 */
package com.meltarix.portal.news.push;

public class NewsPushRegistrationBody {

    private String appInstallId;
    private String pushReceiverURN;

    public NewsPushRegistrationBody(String appInstallId, String pushReceiverURN) {
        this.appInstallId = appInstallId;
        this.pushReceiverURN = pushReceiverURN;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public String getPushReceiverURN() {
        return pushReceiverURN;
    }
}
