package com.meltarix.portal.android.onlinestorage.transfer.network;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit calls for chunked uploads. Each URL is passed encoded as the path, so the caller must
 * supply it already escaped.
 */
public interface CGateRestInterface {

    /**
     * Materializes all uploaded chunks to a target file.
     *
     * @param apiKey         The application api key.
     * @param url            The url to execute the materialization(s).
     * @param queryParams    The query params we add to the end of the URL
     * @param callbackParams The callback parameters.
     * @return A {@link MaterializeResponse} call.
     */
    @PATCH("{url}")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Call<MaterializeResponse> materializeUploadedChunks(@Header("X-UI-API-KEY") String apiKey,
                                                        @Path(value = "url", encoded = true) String url,
                                                        @QueryMap(encoded = true) Map<String, String> queryParams,
                                                        @Body MaterializeRequest callbackParams);

    /**
     * Discards a started upload. The response body is returned raw and must be closed by the
     * caller.
     */
    @DELETE("{url}")
    @Headers({
            "Accept: */*"
    })
    Call<ResponseBody> deleteUpload(@Header("X-UI-API-KEY") String apiKey, @Path(value = "url", encoded = true) String url, @QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * Completes an upload with a JSON body. The raw response body must be closed by the caller.
     */
    @POST("{url}")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json; charset=utf-8"
    })
    Call<ResponseBody> finishUpload(@Header("X-UI-API-KEY") String apiKey,
                                                        @Path(value = "url", encoded = true) String url,
                                                        @QueryMap(encoded = true) Map<String, String> queryParams,
                                                        @Body FinishRequest finishRequest);



}
