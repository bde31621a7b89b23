/*
 * Jackson-bound response body carrying a backup folder string and an index, read from the JSON
 * keys backupfolder and index. Unknown keys are ignored, so extra server fields do not fail
 * parsing.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseBackupProperties {

    @JsonProperty(value = "backupfolder")
    public String backupFolder;

    @JsonProperty(value = "index")
    public Integer index;

    @SuppressWarnings({"PMD.SimplifyBooleanReturns", "PMD.NPathComplexity" }) //Generated method
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResponseBackupProperties)) return false;

        ResponseBackupProperties that = (ResponseBackupProperties) o;

        // Both fields may be null after parsing, and null matches only null; hashCode below
        // combines the same two fields, so equal objects hash alike.
        if (backupFolder != null ? !backupFolder.equals(that.backupFolder) : that.backupFolder != null) return false;
        return index != null ? index.equals(that.index) : that.index == null;

    }

    @Override
    public int hashCode() {
        int result = backupFolder != null ? backupFolder.hashCode() : 0;
        result = 31 * result + (index != null ? index.hashCode() : 0);
        return result;
    }
}
