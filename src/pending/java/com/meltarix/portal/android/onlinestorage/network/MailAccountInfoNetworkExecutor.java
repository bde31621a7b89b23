/*
 * Fetches the server-side identities of a mail account through a Retrofit interface built from the
 * account info base URI in the login session's PAC exposer. getMailAccountInfoInterface builds
 * that interface once per account UUID, requesting the mobile context first if needed, and caches
 * it. getMailAccountInfo then runs it inside an anonymous RetrofitRequestFlow that supplies the
 * token-bearing call and the OAuth scope. The constructor is package-private, so instances are
 * created only from within this package.
 */
package com.meltarix.portal.android.onlinestorage.network;

import android.content.Context;

import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.network.StandardHttpClient;
import com.meltarix.portal.android.lib.requestflow.RetrofitRequestFlow;
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.account.info.MailAccountInfoRestInterface;
import com.meltarix.portal.android.onlinestorage.account.info.ServerSideIdentitiesResponse;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveLoginSession;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ServiceUnavailableException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;

public class MailAccountInfoNetworkExecutor {

    /**
     * Holds one interface per account UUID. An empty base URI caches nothing, so later calls retry
     * the build.
     */
    private final Map<String, MailAccountInfoRestInterface> accountToInterfaceMap;
    private final Context context;
    private final OkHttpClient okHttpClient;
    private final SessionController sessionController;

    MailAccountInfoNetworkExecutor(
        Context context,
        @StandardHttpClient OkHttpClient okHttpClient,
        SessionController sessionController) {
        this.accountToInterfaceMap = new HashMap<>();
        this.context = context;
        this.okHttpClient = okHttpClient;
        this.sessionController = sessionController;
    }

    private MailAccountInfoRestInterface getMailAccountInfoInterface(SmartDriveLoginSession session, String accountUuid)
        throws ServiceUnavailableException, LoginException, RequestException {
        MailAccountInfoRestInterface mairi = accountToInterfaceMap.get(accountUuid);

        // A null session, with or without a cached interface, ends in the
        // ServiceUnavailableException below.
        if (mairi == null && session != null) {
            // A missing mobile context is fetched before the base URI is read, rather than treated
            // as unavailable as the quota lookup does.
            if (!session.isMobileContextAvailable()) {
                session.requestMobileContext();
            }
            String accountInfoBaseUri = session.getPacExposer().getAccountInfoBaseUri();
            if (!StringUtils.isEmpty(accountInfoBaseUri)) {
                mairi = new RetrofitServiceBuilder(context, accountInfoBaseUri)
                    .setOkHttpClient(okHttpClient)
                    .build(MailAccountInfoRestInterface.class);
                accountToInterfaceMap.put(accountUuid, mairi);
            }
        }

        if (mairi == null || session == null) {
            throw new ServiceUnavailableException();
        }

        return mairi;
    }

    /**
     * Gets the account's session, resolves the interface, and returns whatever Response the
     * request flow's execute() yields.
     */
    public Response<ServerSideIdentitiesResponse> getMailAccountInfo(final String accountUuid) throws RequestException, ServiceUnavailableException, LoginException {

        final SmartDriveLoginSession session = sessionController.getLoginSession(accountUuid);
        final MailAccountInfoRestInterface mailAccountInfoRestInterface = getMailAccountInfoInterface(session, accountUuid);

        // Dereferences session directly; a null session never gets here, as the interface lookup
        // throws first.
        return new RetrofitRequestFlow<ServerSideIdentitiesResponse>(session, session.getAccessTokenProvider()) {
            @Override
            public Call<ServerSideIdentitiesResponse> request(String validAccessToken) {
                // Only the token the flow provides is sent; no account id is passed to this call.
                return mailAccountInfoRestInterface.getServerSideIdentities(validAccessToken);
            }

            @Override
            public String getOAuthScope() {
                // The scope comes from the account info token hint and is resolved by the
                // SessionController on each call.
                return sessionController.resolveScope(accountUuid, session.getPacExposer().getAccountInfoAtHint());
            }
        }.execute();
    }
}
