/*
 * Holds the "created" string of a JSON user meta response, compares and hashes by that string
 * alone, and turns it into epoch milliseconds when asked.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseMetaUser {

    @JsonProperty("created")
    String creationDate;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ResponseMetaUser that = (ResponseMetaUser) o;

        return creationDate != null ? creationDate.equals(that.creationDate) : that.creationDate == null;
    }

    @Override
    public int hashCode() {
        return creationDate != null ? creationDate.hashCode() : 0;
    }

    /**
     * Parses the creation string in the JVM's default time zone and returns 0 when it is null or
     * cannot be parsed. DateFormat.parse reads from the start and may stop early, so text after
     * the seconds, such as fractions or a zone suffix, is ignored.
     */
    public long getCreationTime() {
        if (creationDate == null) {
            return 0;
        }
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        try {
            return sdf.parse(creationDate).getTime();
        } catch (ParseException e) {
            Timber.d(e, "could not parse CreationDate");
            return 0;
        }
    }


}
