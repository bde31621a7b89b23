package de.peltezo.lib.model;

import de.peltezo.lib.utils.IRLogger;

import org.json.JSONObject;

/**
 * Model for a request, which was not sent to the server yet.
 * It can be saved to the local database and sent later on.
 */

public class LocalRequest {

    private RequestKind kind;
    /**
     * Defaults to an empty string so the not-null postParams column never receives null.
     */
    private String postParams = "";
    private long timestamp;
    private long id;

    /**
     * Constructor
     */
    public LocalRequest() {
    }

    /**
     * Static constructor from {@link de.peltezo.lib.model.MeasurePoint}
     *
     * @return {@link de.peltezo.lib.model.LocalRequest}
     */
    public static LocalRequest createFromMeasurePoint(MeasurePoint measurePoint) {

        //init
        LocalRequest localRequest = new LocalRequest();

        //set kind to measurepoint
        localRequest.setKind(RequestKind.MEASUREPOINT);

        // init type
        int measureEventType = 0;
        // Event codes sent to the server: SHOW is 1, DOES_NOT_PARTICIPATE is 2, PARTICIPATE is 3.
        // Any other type stays 0.
        switch (measurePoint.getMeasurePointType()) {
            case SHOW:
                measureEventType = 1;
                break;
            case DOES_NOT_PARTICIPATE:
                measureEventType = 2;
                break;
            case PARTICIPATE:
                measureEventType = 3;
                break;
        }

        // If building the JSON fails, the request is still returned, with its kind set and its
        // post params left empty.
        JSONObject jsonObject = new JSONObject();

        try {

            //put params into jsonObject
            jsonObject.put("measureEventType", measureEventType);
            jsonObject.put("sampleIdentifier", measurePoint.getSampleIdentifier());
            jsonObject.put("appIdentifier", measurePoint.getAppIdentifier());
            jsonObject.put("surveyInvitationId", measurePoint.getSurveyInvitationId());

            //set timestamp
            localRequest.setTimestamp(measurePoint.get_timestamp());

            //set into post params
            localRequest.setPostParams(jsonObject.toString());

        } catch (Exception e) {
            IRLogger.logErrorMessage("LOCALREQUEST ERROR", e.getMessage());
        }

        //return localrequest
        return localRequest;
    }

    /**
     * Properties
     */

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RequestKind getKind() {
        return kind;
    }

    public void setKind(RequestKind kind) {
        this.kind = kind;
    }

    public String getPostParams() {
        return postParams;
    }

    public void setPostParams(String postParams) {
        this.postParams = postParams;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Enumeration of LocalRequests Kinds.
     */
    public enum RequestKind {

        /**
         * Only the values themselves are shown here; if they are stored by ordinal, reordering
         * them changes what is saved.
         */
        MEASUREPOINT,
        OPTOUT,
        OPTIN
    }
}
