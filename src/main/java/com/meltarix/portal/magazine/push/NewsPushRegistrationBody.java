/*
 * Read-only pair of an app install id and a push receiver URN that RegisterNewsPushCommand builds
 * and passes to the communicator.
 */
package com.meltarix.portal.magazine.push;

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
