package com.meltarix.portal.androidbraintracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A single brain event.
 */
public class BrainEvent {

    /**
     * Section start delimiter string.
     */
    private static final String EVENT_START = "?n=";

    /**
     * Section name, URL-encoded into the segment after "?n=".
     */
    @NonNull
    private final String section;

    /**
     * Labels are appended as they are, without URL encoding, so callers must pass text that is
     * already valid in a query string.
     */
    @Nullable
    private final String labels;

    private final long      timestamp;

    /**
     * Created lazily; a LinkedHashMap keeps insertion order, so the URL lists parameters in the
     * order they were added.
     */
    @Nullable
    private Map<String, Object> params;


    /**
     * Creates a BrainEvent for a given section.
     *
     * @param section Name of the tracking section.
     * @return A BrainEvent model.
     */
    @NonNull
    public static BrainEvent create(@NonNull String section) {
        return new BrainEvent(section, null);
    }

    /**
     * Creates a BrainEvent for a given section (pipe separated) and labels.
     *
     * @param section Name of the tracking section.
     * @param labels  The labels for further identification
     * @return A BrainEvent model.
     */
    @NonNull
    public static BrainEvent create(@NonNull String section, @Nullable String labels) {
        return new BrainEvent(section, labels);
    }

    /**
     * Constructs a new BrainEvent to track.
     * <p>
     * Don't use directly, controlled creation through
     * {@link #create(String)} or {@link #create(String, String)} is preferred
     *
     * @param section (<b>Mandatory</b>) Section name, defined by dev.
     * @param labels  pipe separated values of labels
     */
    private BrainEvent(@NonNull String section, @Nullable String labels) {
        this.section = section;
        this.labels = labels;
        // The timestamp is taken when the event is created, not when it is saved or sent; the
        // sender uses it for base URL choice and "&p=" offsets.
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Adds a query parameter to the event.
     *
     * @param key   The key for the tracked value.
     * @param value The value.
     * @return The current BrainEvent model.
     */
    @NonNull
    public BrainEvent addParam(@NonNull String key, @NonNull Object value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }

        // Duplicate keys throw instead of overwriting, so each key appears only once in the URL.
        if (params.containsKey(key)) {
            throw new IllegalArgumentException("Parameter with key <" + key + "> already exists!");
        }

        params.put(key, value);

        return this;
    }

    /**
     * Returns a URL segment representation of this event.
     *
     * @return This tracker's URL segment.
     */
    @NonNull
    String toURLSegment() {
        // Builds a segment such as "?n=login&a|b&k=v": the encoded section, the raw labels, then
        // the encoded params.
        StringBuilder builder = new StringBuilder(EVENT_START);

        builder.append(Utils.urlEncodeUtf8(section));
        // Null and empty labels are both left out, so no stray '&' appears.
        if (this.labels != null && this.labels.length() > 0) {
            builder.append('&');
            builder.append(this.labels);
        }

        if (this.params != null) {
            for (Map.Entry<String, Object> entry : this.params.entrySet()) {
                builder.append('&');
                builder.append(Utils.urlEncodeUtf8(entry.getKey()));
                builder.append('=');
                // Values are written with toString(), so a null value here would throw.
                builder.append(Utils.urlEncodeUtf8(entry.getValue().toString()));
            }
        }

        return builder.toString();
    }

    /**
     * Returns the timestamp on which the event got created.
     *
     * @return The timestamp.
     */
    long getTimestamp() {
        return timestamp;
    }

    /**
     * The timestamp is not part of equality or the hash, so two events with the same content
     * created at different times are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        //noinspection SimplifiableIfStatement
        if (o == null || getClass() != o.getClass()) { return false; }

        BrainEvent event = (BrainEvent) o;

        if (!section.equals(event.section)) { return false; }
        if (labels != null ? !labels.equals(event.labels) : event.labels != null) { return false; }
        return params != null ? params.equals(event.params) : event.params == null;
    }

    @Override
    public int hashCode() {
        int result = section.hashCode();
        result = 31 * result + (labels != null ? labels.hashCode() : 0);
        result = 31 * result + (params != null ? params.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BrainEvent{" +
            "section='" + section + '\'' +
            ", labels='" + labels + '\'' +
            ", params=" + params +
            '}';
    }
}
