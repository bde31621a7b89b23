package com.meltarix.portal.network.interfaces;

import com.meltarix.portal.permissions.api.model.Permissions;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PermissionsRestInterface {

    String PERMISSION_V2_JSON = "application/vnd.ui.mam.permission.list-v2+json";

    /**
     * Set permission to an account.
     *
     * @param auth token.
     * @param permissionRequest permission as body.
     * @return a json object.
     */
    @POST("accounts/accountId/permissions")
    @Headers({
            "Content-Type: " + PERMISSION_V2_JSON,
            "Accept: application/json"
    })
    Call<ResponseBody> setPermissionsForAccount(@Header("Authorization") String auth, @Body Permissions permissionRequest);


    /**
     * Retrieve an permission for an account.
     *
     * @param auth token
     * @param permissionRequest permission request
     * @return the permissions of the account.
     */
    @GET("accounts/accountId/permissions")
    @Headers({ "Content-Type: text/plain",
               "Accept: " + PERMISSION_V2_JSON,
               "Accept-Charset: utf-8"
    })
    Call<Permissions> getPermissionsForAccount(@Header("Authorization") String auth,
                                               @Query("q.permissionType.in") String permissionRequest);
}
