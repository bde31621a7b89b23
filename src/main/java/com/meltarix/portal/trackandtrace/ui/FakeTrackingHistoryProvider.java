/*
 * Supplies a fixed list of tracking steps built from an embedded JSON document instead of a live
 * source. getTrackingSteps parses that constant with Jackson on every call into a TrackingHistory
 * and returns its steps. The class keeps no state and cannot be instantiated.
 */
package com.meltarix.portal.trackandtrace.ui;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.meltarix.portal.trackandtrace.api.model.TrackingHistory;
import com.meltarix.portal.trackandtrace.api.model.TrackingStep;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class FakeTrackingHistoryProvider {

    /**
     * Holds three steps in chronological order. Each has a carrier timestamp with a UTC offset, a
     * message, a location and country (empty strings in two of them), and a trackingState name.
     */
    private static final String FAKE_JSON = " {\n" +
            "  \"content\": [\n" +
            "    {\n" +
            "      \"carrierTimestamp\": \"2017-08-29T17:32:00.000+01:00\",\n" +
            "      \"carrierMessage\": \"Die Auftragsdaten zu dieser Sendung wurden vom Absender elektronisch an DHL \u00fcbermittelt.\",\n" +
            "      \"carrierTrackingLocation\":\"\",\n" +
            "      \"carrierTrackingCountry\":\"\",\n" +
            "      \"trackingState\": \"INITIAL\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"carrierTimestamp\": \"2017-08-30T00:40:00.000+01:00\",\n" +
            "      \"carrierMessage\": \"Die Sendung wurde im Paketzentrum bearbeitet.\",\n" +
            "      \"carrierTrackingLocation\":\"Bruchsal\",\n" +
            "      \"carrierTrackingCountry\":\"Germany\",     \n" +
            "      \"trackingState\": \"SORTED\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"carrierTimestamp\":\"2017-08-30T09:06:00.000+01:00\",\n" +
            "      \"carrierMessage\": \"Die Sendung wurde in das Zustellfahrzeug geladen.\",\n" +
            "      \"carrierTrackingLocation\":\"\",\n" +
            "      \"carrierTrackingCountry\":\"\",\n" +
            "      \"trackingState\": \"TOUR_VEHICLE\"\n" +
            "    }\n" +
            "  ]\n" +
            "}";

    private FakeTrackingHistoryProvider() {
        //no instance needed
    }

    /**
     * @return the {@link TrackingStep}s parsed from the fake JSON, or an empty list if parsing fails.
     */
    public static List<TrackingStep> getTrackingSteps() {
        ObjectMapper mapper = new ObjectMapper();
        // Keys that TrackingHistory or TrackingStep do not declare are skipped silently instead of
        // making readValue throw.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        TrackingHistory trackingHistory = null;
        try {
            trackingHistory = mapper.readValue(FAKE_JSON, TrackingHistory.class);
        } catch (IOException e) {
            Timber.e(e, "remove me");
        }

        Timber.e( "remove me");
        // A failed parse leaves trackingHistory null, so callers get an empty immutable list
        // rather than null.
        return trackingHistory != null ? trackingHistory.getTrackingStatuses() : Collections.emptyList();
    }
}
