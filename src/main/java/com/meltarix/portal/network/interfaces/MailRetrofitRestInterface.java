package com.meltarix.portal.network.interfaces;

import com.meltarix.portal.android.mail.mailsync.response.RestMessagesHeadersListResponse;
import com.meltarix.portal.network.requests.CompositeMailQueryRepresentation;
import com.meltarix.portal.network.requests.MoveMailsBody;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Main Retrofit interface for the mail REST API; most paths use absoluteURI=false, so returned
 * URIs are relative and can be passed back into the path parameters below.
 */
@SuppressWarnings("PMD.ExcessivePublicCount")
public interface MailRetrofitRestInterface {

    /**
     * Content type for the search body, so the server reads it as a composite mail query.
     */
    String COMPOSITE_SEARCH_CONTENT_TYPE = "application/vnd.ui.trinity.mailquery+json";
    /**
     * Declared but not used by the endpoints shown; getFullHtmlBody writes the same type inline
     * with an extra parameter.
     */
    String MESSAGES_INSECURE_ACCEPT_TYPE = "text/vnd.ui.insecure+html";
    String MESSAGE_HEADERS_ACCEPT_TYPE = "application/vnd.ui.trinity.message-headers+json";
    /**
     * MarkAsSpam replies with message headers, parsed as RestMessagesHeadersListResponse.
     */
    String MARK_AS_SPAM_ACCEPT_TYPE = "application/vnd.ui.trinity.basicmessages+json";
    /**
     * The batch update endpoints send v2 content and expect v2 results; setFlagOnMessages repeats
     * these values inline, so a change here must also be made there.
     */
    String MAIL_BATCH_UPDATE_V2_CONTENT_TYPE_HEADER = "application/vnd.ui.trinity.message.batchupdate-v2+json";
    /**
     * Must stay at the same version as the content type above, or the result may not match what is
     * parsed.
     */
    String MAIL_BATCH_UPDATE_RESULT_V2_ACCEPT_HEADER = "application/vnd.ui.trinity.message.batchupdate.result-v2+json";

    /**
     * Prefixes for the "condition" query value; the value to compare against is appended after the
     * colon.
     */
    class Condition {
        /**
         * Filters on the internal date; getMessagesIds and getMessagesHeaders order by
         * INTERNALDATE descending, so these conditions set page boundaries.
         */
        public static final String DATE_BEFORE_CONDITION_NAME = "mail.internaldate.before:";
        public static final String DATE_AFTER_CONDITION_NAME = "mail.internaldate.after:";

        /**
         * Minimum revision condition, which lets a sync ask only for messages changed since a
         * known revision.
         */
        public static final String REVISION_MIN_CONDITION_NAME = "mail.revision.min:";

        /**
         * Private so this holder of constants is never instantiated.
         */
        private Condition() {
            // Do nothing
        }
    }


    /**
     * Retrieves the previews according to mailIds passed.
     *
     * @param auth token.
     * @param trafficControlKey traffic control .
     * @param mailIds list of mail ids.
     * @return a call for a streaming responseBody with messages previews.
     */
    @Headers("Accept: text/event-stream; length=300; builder=html")
    @POST("Mail/bodypreviews")
    @FormUrlEncoded
    @Streaming
    Call<ResponseBody> getPreviewsStream(@Header("Authorization") String auth,
                                         @Header("MAIL_TRAFFIC_CONTROL-KEY") String trafficControlKey,
                                         @Field("mailIdentifier") List<String> mailIds);


    /**
     * Delete all messages from folders
     *
     * @param auth token.
     * @param folderUri of the folder.
     * @return a call.
     */
    @Headers({
            "Accept: application/json",
            "Accept-Charset: utf-8"
    })
    @DELETE("Folder/{folderUri}/Mail?absoluteURI=false&moveToTrash=false")
    Call<ResponseBody> deleteAllMailsInFolder(@Header("Authorization") String auth,
                                              @Path("folderUri") String folderUri);


    /**
     * Delete a specific folder.
     *
     * @param auth token.
     * @param folderUri of the folder.
     * @return a call
     */
    @Headers({
            "Accept: application/json",
            "Accept-Charset: utf-8"
    })
    @DELETE("Folder/{folderUri}?absoluteURI=false")
    Call<ResponseBody> deleteFolder(@Header("Authorization") String auth, @Path("folderUri") String folderUri);


    /**
     * Creates a folder with according request body.
     *
     * @param auth token.
     * @param body request body.
     * @return new created folder.
     */
    @Headers({
            "Accept: application/vnd.ui.trinity.folder-v2+json",
            "Accept-Charset: utf-8"
    })
    @POST("Folder?absoluteURI=false")
    Call<ResponseBody> createFolder(@Header("Authorization") String auth, @Body RequestBody body);


    /**
     * Updates the folder attributes.
     *
     * @param auth token.
     * @param folderUri of the folder.
     * @param folderUpdateBody update body.
     * @return a folder.
     */
    @Headers({
            "Accept: application/vnd.ui.trinity.folder-v2+json",
            "Accept-Charset: utf-8",
            "Content-Type: application/vnd.ui.trinity.folder.update+json"
            //Content-Length is set automatically
    })
    @POST("Folder/{folderUri}?absoluteURI=false")
    Call<ResponseBody> updateFolderAttributes(@Header("Authorization") String auth,
                                              @Path("folderUri") String folderUri,
                                              @Body RequestBody folderUpdateBody);

    /**
     * Sends a disposition request.
     *
     * @param auth token.
     * @param mailUri uri of the mail
     * @param body request.
     * @return a call.
     */
    @Headers({
            "Accept: application/vnd.ui.trinity.mdnsubmissions+json",
            "Accept-Charset: utf-8"
    })
    @POST("Mail/{mailUri}/mdnSubmissions?absoluteURI=false")
    Call<ResponseBody> sendDispositionNotification(@Header("Authorization") String auth,
                                                   @Path("mailUri") String mailUri,
                                                   @Body String body);

    /**
     * Sends a deny disposition request.
     *
     * @param auth token.
     * @param mailUri of the mail.
     * @param mdnDenySubmissionRequest deny request.
     * @return a call.
     */
    @Headers({
            "Accept: application/vnd.ui.trinity.mdnsubmissions+json",
            "Accept-Charset: utf-8"
    })
    @POST("Mail/{mailUri}/denyMdnSubmissions?absoluteURI=false")
    Call<ResponseBody> sendDenyDispositionNotification(@Header("Authorization") String auth,
                                                       @Path("mailUri") String mailUri,
                                                       @Body String mdnDenySubmissionRequest);

    /**
     * Set flag to the message.
     *
     * @param auth token.
     * @param body of the update document.
     * @return a call.
     */
    @Headers({
            "Accept: application/vnd.ui.trinity.message.batchupdate.result-v2+json",
            "Accept-Charset: utf-8",
            "Content-Type: application/vnd.ui.trinity.message.batchupdate-v2+json"
    })
    @POST("MailBatchUpdate")
    Call<ResponseBody> setFlagOnMessages(@Header("Authorization") String auth,
                                         @Body RequestBody body);

    /**
     * Moves a collection of messages to an destination folder.
     *
     * @param auth token.
     * @param batchUpdateRequest request body.
     * @return a call.
     */
    @Headers({
            "Accept: " + MAIL_BATCH_UPDATE_RESULT_V2_ACCEPT_HEADER,
            "Accept-Charset: utf-8",
            "Content-Type: " + MAIL_BATCH_UPDATE_V2_CONTENT_TYPE_HEADER
    })
    @POST("MailBatchUpdate")
    Call<ResponseBody> moveMessages(@Header("Authorization") String auth,
                                    @Body MoveMailsBody batchUpdateRequest);

    /**
     * Deletes a collection of messages.
     *
     * @param auth token.
     * @param mailUris uris of the messages.
     * @param moveToTrash whether the messages are moved to trash instead.
     * @return a call.
     */
    @FormUrlEncoded
    @Headers({
            "Accept: */*",
            "Accept-Charset: utf-8"
    })
    @POST("MailBatchDelete")
    Call<ResponseBody> deleteMessages(@Header("Authorization") String auth,
                                      @Field("mailURI") List<String> mailUris,
                                      @Field("moveToTrash") boolean moveToTrash);

    /**
     * Downloads an attachment.
     *
     * @param auth token.
     * @param mailUri of the mail.
     * @param attachmentId id of the attachment.
     * @param acceptHeader accept header.
     * @return a call.
     */
    @GET("Mail/{mailUri}/Attachment/{attachmentId}")
    Call<ResponseBody> downloadAttachment(@Header("Authorization") String auth,
                                          @Path("mailUri") String mailUri,
                                          @Path("attachmentId") String attachmentId,
                                          @Header("Accept") String acceptHeader);


    /**
     * Remove "New" label on a collection of messages.
     *
     * @param auth token.
     * @param mailURI value of the absoluteURI query parameter.
     * @param clearUri clear uri.
     * @return a call.
     */
    @Headers({
            "Accept-Charset: utf-8",
    })
    @POST
    Call<ResponseBody> clearNew(@Header("Authorization") String auth,
                                @Url String clearUri,
                                @Query("absoluteURI") Boolean mailURI);


    /**
     * Marks messages as SPAM.
     *
     * @param auth token.
     * @param mailUris mail uris.
     * @return response.
     */
    @FormUrlEncoded
    @POST("MarkAsSpam?absoluteURI=false")
    @Headers({
            "Accept: " + MARK_AS_SPAM_ACCEPT_TYPE,
            "Accept-Charset: utf-8"
    })
    Call<RestMessagesHeadersListResponse> markMailsAsSpam(@Header("Authorization") String auth,
                                                          @Field("mailURI") List<String> mailUris);

    /**
     * Queries the mail API for messages based on criteria present in query params.
     *
     * @param auth token.
     * @param query body.
     * @return a RestMessagesHeadersListResponse
     */
    @POST("Mail/Query?absoluteURI=false")
    @Headers({
            "Accept: application/vnd.ui.trinity.messages+json",
            "Accept-Charset: utf-8",
            "Content-Type: " + COMPOSITE_SEARCH_CONTENT_TYPE,
            // Content-Length gets set automatically
    })
    Call<RestMessagesHeadersListResponse> searchForMessages(
            @Header("Authorization") String auth,
            @Body CompositeMailQueryRepresentation query
    );


    /**
     * Get the ids of the messages based on the list uri provided.
     *
     * @param auth token.
     * @param trafficControl key for traffic control.
     * @param messagesIdsUri messages list url
     * @param condition condition.
     * @param eTag etag value
     * @return the ids.
     */
    @GET("{mailsURI}?absoluteURI=false&orderBy=INTERNALDATE%20desc")
    @Headers({
            "Accept: text/uri-list",
            "Accept-Charset: utf-8"
    })
    Call<ResponseBody> getMessagesIds(@Header("Authorization") String auth,
                                      @Header("MAIL_TRAFFIC_CONTROL-KEY") String trafficControl,
                                      @Path(value = "mailsURI", encoded = true) String messagesIdsUri,
                                      @Query("condition") String condition,
                                      @Header("If-None-Match") String eTag
    );

    /**
     * Get Messages headers.
     *
     * @param auth token
     * @param tafficControlKey traffic control
     * @param messagesHeadersUri messages headers uri
     * @param amount of messages
     * @param conditions conditions
     * @param etag etag value
     * @return headers.
     */
    @GET("{mailsURI}?absoluteURI=false&orderBy=INTERNALDATE%20desc&tagsShowAll=true")
    @Headers({
            "Accept: application/vnd.ui.trinity.messages+json",
            "Accept-Charset: utf-8"
    })
    Call<RestMessagesHeadersListResponse> getMessagesHeaders(@Header("Authorization") String auth,
                                                             @Header("MAIL_TRAFFIC_CONTROL-KEY") String tafficControlKey,
                                                             @Path(value = "mailsURI", encoded = true) String messagesHeadersUri,
                                                             @Query("amount") Integer amount,
                                                             @Query(value = "condition") List<String> conditions,
                                                             @Header("If-None-Match") String etag);
    /**
     * Get full html body content.
     *
     * @param auth token
     * @param mailUri mail uri.
     * @return Body of mail.
     */
    @Headers({
            "Accept: text/vnd.ui.insecure+html; removeCharsetMetaInfo=true",
            "Accept-Charset: utf-8"
    })
    @GET("Mail/{mailUri}/Body?absoluteURI=false")
    Call<ResponseBody> getFullHtmlBody(@Header("Authorization") String auth, @Path("mailUri") String mailUri);


    /**
     * Get full text body content.
     *
     * @param auth token
     * @param trafficControlKey for traffic control
     * @param mailUri of the mail.
     * @return Body of mail.
     */
    @Headers({
            "Accept: text/plain",
            "Accept-Charset: utf-8"
    })
    @GET("Mail/{mailUri}/Body?absoluteURI=false")
    Call<ResponseBody> getFullTextBody(@Header("Authorization") String auth,
                                       @Header("MAIL_TRAFFIC_CONTROL-KEY") String trafficControlKey,
                                       @Path("mailUri") String mailUri);

    /**
     * Get message RFC header.
     *
     * @param auth token
     * @param mailUri mail uri.
     * @return RFC Header.
     */
    @Headers({
            "Accept-Charset: utf-8",
            "Accept: " + MESSAGE_HEADERS_ACCEPT_TYPE
    })
    @GET("Mail/{mailUri}/Header")
    Call<Map<String, List<String>>> getMessageRFCHeader(@Header("Authorization") String auth,
                                                        @Path("mailUri") String mailUri);

}
