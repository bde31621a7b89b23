/*
 * Reads fixed messenger configuration: domain, XMPP host and port, and REST URL come from app
 * resources, while version name and code come from PackageManager. Each getter reads again on
 * every call, and nothing is cached. A package lookup that fails gives "" for the version name and
 * 0 for the version code.
 */
package com.meltarix.portal.mobilemessenger.library.configuration;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meltarix.portal.mobilemessenger.library.R;

/**
 * Fixed messenger configuration: XMPP server, REST url (resources) and the app's package/version.
 *
 * @see MessengerSettings
 */
public class MessengerConfig {

    private final Context context;

    public MessengerConfig(final Context context) {
        this.context = context;
    }

    public String getDomain() {
        return context.getString(R.string.messenger_domain);
    }

    public String getHost() {
        return context.getString(R.string.messenger_xmpp_host);
    }

    /**
     * Read as an integer resource, not a string, so the port needs no parsing.
     */
    public int getPort() {
        return context.getResources().getInteger(R.integer.messenger_xmpp_port);
    }

    public String getRestUrl() {
        return context.getString(R.string.messenger_rest_url);
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getVersionName() {
        final PackageInfo info = getPackageInfo();
        return info != null ? info.versionName : "";
    }

    public int getAppVersion() {
        final PackageInfo info = getPackageInfo();
        // versionCode is the int field of PackageInfo.
        return info != null ? info.versionCode : 0;
    }

    private PackageInfo getPackageInfo() {
        try {
            // Flags 0 request basic package info only. NameNotFoundException becomes null, and
            // both callers turn that into their defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
