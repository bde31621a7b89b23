/*
 * Builds a version history from SharedPreferences and, as a side effect, records the running
 * version there. Version codes are kept as one comma-separated string trimmed to the newest ten
 * entries, and a new code is appended only when it differs from the last stored one. Version
 * labels are kept under a second key as a comma-terminated string and are handled by a separate
 * helper. Both resulting lists are handed to a BasicAppVersionHistory.
 */
package com.meltarix.portal.helper.versionhistory;

import timber.log.Timber;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.meltarix.portal.ads.ApplicationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dmfs.iterables.CsvIterable;

public final class PrefsAppVersionHistoryFactory implements AppVersionHistoryFactory {

    private static final int MAX_VERSIONS = 10;
    private static final char SEPARATOR = ',';
    private static final String KEY_VERSIONS = "version_history";
    private static final String KEY_VERSIONS_FORMATTED = "formatted_version_history";

    @Nullable
    @Override
    public AppVersionHistory appVersionHistoryInfo(Context context) {
        ApplicationHelper applicationHelper = new ApplicationHelper();
        SharedPreferences prefs = context.getSharedPreferences("app_versions", Context.MODE_PRIVATE);

        // With no stored value, the default "0" makes a first run start from the list [0] before
        // the current code is compared.
        String versions = prefs.getString(KEY_VERSIONS, "0");
        List<Integer> parsedVersions = new ArrayList<>(MAX_VERSIONS);
        Iterable<String> versionsIterable = new CsvIterable(versions, SEPARATOR);
        for (String version : versionsIterable) {
            // Keeps only the newest ten codes while reading: each entry past ten evicts the
            // oldest, so a stored list of 12 codes ends up as its last 10.
            if (parsedVersions.size() == MAX_VERSIONS) {
                parsedVersions.remove(0);
            }
            try {
                parsedVersions.add(Integer.parseInt(version));
            } catch (NumberFormatException e) {
                Timber.e(e, "Illegal number in version history.");
                // A non-numeric entry aborts the whole lookup with null instead of a partial
                // history, and nothing is written to preferences in that case.
                return null; // Error
            }
        }

        int versionCodeInt = applicationHelper.generateVersionCodeInt("9.21.1");
        // The stored Integer is unboxed for the comparison. Repeated launches of the same version
        // therefore add no duplicate, and an empty list always takes the update path.
        boolean update = parsedVersions.size() == 0 || parsedVersions.get(parsedVersions.size() - 1) != versionCodeInt;
        if (update) {
            // Evicts again so that adding the current code never makes the list exceed ten
            // entries.
            if (parsedVersions.size() == MAX_VERSIONS) {
                parsedVersions.remove(0);
            }
            parsedVersions.add(versionCodeInt);

            StringBuilder newVersionsString = new StringBuilder(parsedVersions.size() * 7);
            // Writes the separator before every entry except the first, so [5, 7] is saved as
            // "5,7".
            boolean skipSeparator = true;
            for (int parsedVersion : parsedVersions) {
                if (skipSeparator) {
                    skipSeparator = false;
                } else {
                    newVersionsString.append(SEPARATOR);
                }
                newVersionsString.append(Integer.toString(parsedVersion));
            }
            prefs.edit().putString(KEY_VERSIONS, newVersionsString.toString()).apply();
        }

        // getFormattedVersionHistory may also write to the same preferences file.
        return new BasicAppVersionHistory(parsedVersions, getFormattedVersionHistory(prefs));
    }

    /**
     * Adds the current label only when the stored string does not already contain it. Each saved
     * label is followed by a comma, so an empty store becomes "9.21.1,".
     */
    private List<String> getFormattedVersionHistory(SharedPreferences prefs) {

        String versionName = "9.21.1";
        String versions = prefs.getString(KEY_VERSIONS_FORMATTED, "");

        // An empty store gives an empty list. String.split also drops the empty piece after the
        // final comma, so "a,b," yields [a, b].
        List<String> formattedVersionsIterable = new ArrayList<>(Arrays.asList(versions.isEmpty() ? new String[0] : versions.split(String.valueOf(SEPARATOR))));

        boolean update = !versions.contains(versionName);
        if (update) {
            versions = versions + versionName + SEPARATOR;
            prefs.edit().putString(KEY_VERSIONS_FORMATTED, versions).apply();
            formattedVersionsIterable.add(versionName);
        }

        return formattedVersionsIterable;
    }
}
