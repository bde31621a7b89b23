/*
 * Declares a Retrofit service with two POST lookups that send the same JSON request body to a path
 * built from a configuration type and a bundle id. Both return a RatingDialogResponse call.
 */
package com.meltarix.portal.network.interfaces;

import com.meltarix.portal.network.requests.cocos.CoCoSRatingDialogBody;
import com.meltarix.portal.network.responses.ratingdialog.RatingDialogResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RatingDialogRestInterface {

    @Headers({"Content-Type: application/vnd.com.meltarix.cocos.lookup-v1+json", "Accept-Charset: utf-8"})
    @POST("{configurationType}/{bundleId}/lookUp")
    Call<RatingDialogResponse> getRatingDialogStatus(@Path("configurationType") String configurationType,
            @Path("bundleId") String bundleId,
            @Body CoCoSRatingDialogBody coCoSRatingDialogBody);

    /**
     * Same headers and parameters as the method above; only the extra draft path segment differs.
     */
    @Headers({"Content-Type: application/vnd.com.meltarix.cocos.lookup-v1+json", "Accept-Charset: utf-8"})
    @POST("{configurationType}/{bundleId}/lookUp/draft")
    Call<RatingDialogResponse> getRatingDialogStatusDraft(@Path("configurationType") String configurationType,
            @Path("bundleId") String bundleId,
            @Body CoCoSRatingDialogBody coCoSRatingDialogBody);
}
