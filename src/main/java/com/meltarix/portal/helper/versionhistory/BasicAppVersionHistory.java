/*
 * Answers version lookups from a list of version codes ordered oldest to newest, and joins a
 * separate list of version labels into one arrow-separated string. The constructor keeps both list
 * references as given.
 */
package com.meltarix.portal.helper.versionhistory;

import java.util.List;

import timber.log.Timber;

public final class BasicAppVersionHistory
        implements AppVersionHistory {

    private final List<Integer> history;
    private final List<String> formattedVersionHistory;

    public BasicAppVersionHistory(List<Integer> history, List<String> formattedVersionHistory) {
        this.history = history;
        this.formattedVersionHistory = formattedVersionHistory;
    }

    @Override
    public int currentVersion() {
        return previousVersion(0);
    }

    @Override
    public int previousVersion() {
        return previousVersion(1);
    }

    @Override
    public int previousVersion(int n) {
        if (n < 0) {
            Timber.e("n must be >=0 , but was %s", n);
            return 0;
        }
        int returnValue = 0;

        if (n < history.size()) {
            returnValue = history.get(history.size() - 1 - n);
        }
        return returnValue;
    }

    @Override
    public String versionHistory() {
        StringBuilder anrdroidVersions = new StringBuilder();
        for (String androidRelease : formattedVersionHistory) {
            anrdroidVersions.append(androidRelease).append(" -> ");
        }
        String androidReleases = anrdroidVersions.toString();
        // Drops the separator left after the last label, so "a -> b -> " becomes "a -> b".
        if (androidReleases.endsWith(" -> ")) {
            androidReleases = androidReleases.substring(0, androidReleases.length() - 4);
        }
        // An empty label list yields " - " rather than an empty string.
        return androidReleases.length() > 0 ? androidReleases : " - ";
    }
}
