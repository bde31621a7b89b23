/*
 * Declares lookups of the current and earlier version numbers plus a readable version history.
 */
package com.meltarix.portal.helper.versionhistory;

public interface AppVersionHistory {

    int currentVersion();

    int previousVersion();

    int previousVersion(int n);

    String versionHistory();
}
