package com.meltarix.android.pgp.trinity;

import android.content.Context;
import android.util.Pair;

import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.android.pgp.trinity.rest.PgpDirectoryCommunicator;

import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Looks up the public key of an address in the public key directory. The ETag stored for the
 * address is sent along, so an unchanged key is not downloaded again.
 */
public class TrinityPGPPublicDirectoryServiceController {

    private static final String HEADER_ETAG = "ETag";

    private final Context context;
    private final PgpDirectoryCommunicator pgpDirectoryCommunicator;

    public TrinityPGPPublicDirectoryServiceController(Context context, PgpDirectoryCommunicator pgpDirectoryCommunicator) {
        this.context = context;
        this.pgpDirectoryCommunicator = pgpDirectoryCommunicator;
    }

    /**
     * Returns the new ETag and the stream of the armored key, or null when the directory holds no
     * (changed) key for the address.
     */
    public Pair<String, InputStream> getPublicKeyFromPublicDirectoryByEmail(String email, long accountId) {
        String eTag = PGPProviderClient.getEtagFromKeyETagsTable(context, email, accountId);
        Response<ResponseBody> response = pgpDirectoryCommunicator.getPublicKeyByEmail(email, eTag);
        if (response == null || !response.isSuccessful() || response.code() == 304 || response.body() == null) {
            return null;
        }
        return Pair.create(response.headers().get(HEADER_ETAG), response.body().byteStream());
    }
}
