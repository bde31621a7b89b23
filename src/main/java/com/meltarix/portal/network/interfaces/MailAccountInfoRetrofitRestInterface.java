package com.meltarix.portal.network.interfaces;

import com.meltarix.portal.core.restmail.SpamSetting;
import com.meltarix.portal.network.responses.QuotaResponse;
import com.meltarix.portal.android.mail.compose.network.models.IdentitiesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

/**
 * Retrofit interface for per-account info; each call sends its own Authorization header and asks
 * for a specific vendor JSON media type, which decides the response shape parsed.
 */
@SuppressWarnings("PMD.ExcessivePublicCount")
public interface MailAccountInfoRetrofitRestInterface {

    String MAIL_ACCOUNT_QUOTA = "application/vnd.ui.trinity.quotas+json";

    /**
     * The list-v5 suffix selects the response version; IdentitiesResponse has to match
     * the format of that version.
     */
    String MAIL_ADDRESSES_LIST_JSON = "application/vnd.ui.trinity.mailaddress.list-v5+json";

    /**
     * The settings-v2 type is what SpamSetting is deserialized from.
     */
    String SPAM_SETTING = "application/vnd.ui.trinity.settings-v2+json";

    /**
     * Retrieves all server side identities.
     *
     * @param auth token.
     * @return a list of server side identities.
     */
    @GET("emailaddresses?absoluteURI=false&q.type.in=SENDER&q.state.in=ACTIVE")
    @Headers({ "Accept: " + MAIL_ADDRESSES_LIST_JSON,
            "Accept-Charset: utf-8"
    })
    Call<IdentitiesResponse> getServerSideIdentities(@Header("Authorization") String auth);

    /**
     * Request quota.
     *
     * @param auth token.
     * @return the quota response.
     */
    @GET("Quota")
    @Headers({ "Accept: " + MAIL_ACCOUNT_QUOTA,
            "Accept-Charset: utf-8"
    })
    Call<QuotaResponse> requestQuota(@Header("Authorization") String auth);

    /**
     * Retrieves spam mail setting.
     *
     * @param auth token.
     * @return server spam setting response.
     */
    @GET("Setting?name=@spam")
    @Headers({
            "Accept: " + SPAM_SETTING,
            "Accept-Charset: utf-8"
    })
    Call<SpamSetting> requestSpamSetting(@Header("Authorization") String auth);


}
