/*
 * Abstracts a public-key lookup by email address, sending an ETag with the request.
 */
package com.meltarix.android.pgp.trinity.rest;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface PgpDirectoryCommunicator {

    Response<ResponseBody> getPublicKeyByEmail(String email, String eTag);
}
