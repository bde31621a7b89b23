/*
 * Declares the PGP service calls: reading settings and the private-key safe, and reading,
 * conditionally replacing or deleting an encrypted changelog, with ETags on the get and put. Each
 * call returns the Retrofit response and may throw RequestException.
 */
package com.meltarix.android.pgp.trinity.rest;

import com.meltarix.android.pgp.trinity.rest.data.PGPSettings;
import com.meltarix.portal.android.lib.RequestException;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public interface PgpServiceCommunicator {

    Response<PGPSettings> getPGPSettings() throws RequestException;

    Response<ResponseBody> getPrivateKeySafe() throws RequestException;

    Response<ResponseBody> getEncryptedChangelog(String eTag) throws RequestException;

    Response<ResponseBody> putEncryptedChangelog(
            String eTag,
            RequestBody requestBody
    ) throws RequestException;

    Response<ResponseBody> deleteEncryptedChangelog() throws RequestException;
}
