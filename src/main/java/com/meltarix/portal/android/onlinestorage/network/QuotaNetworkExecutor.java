/*
 * Asks the server to raise an account's cloud quota through a Retrofit interface built from the
 * increase-quota URI in the login session's PAC exposer. getIncreaseQuotaInterface caches one
 * interface per account UUID, and increaseUserCloudQuota runs it inside an anonymous
 * RetrofitRequestFlow that supplies the request and the OAuth scope. Unlike the push and mail
 * executors, it never requests a missing mobile context, so it can only build an interface once
 * the session already has one.
 */
package com.meltarix.portal.android.onlinestorage.network;

import android.content.Context;

import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.network.StandardHttpClient;
import com.meltarix.portal.android.lib.requestflow.RetrofitRequestFlow;
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.account.quota.IncreaseQuotaRestInterface;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveLoginSession;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ServiceUnavailableException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class QuotaNetworkExecutor {
    private final Map<String, IncreaseQuotaRestInterface> accountToInterfaceMap;
    private final Context context;
    private final OkHttpClient okHttpClient;
    private final SessionController sessionController;

    public QuotaNetworkExecutor(
            Context context,
            @StandardHttpClient OkHttpClient okHttpClient,
            SessionController sessionController) {
        this.accountToInterfaceMap = new HashMap<>();
        this.context = context;
        this.okHttpClient = okHttpClient;
        this.sessionController = sessionController;
    }

    private IncreaseQuotaRestInterface getIncreaseQuotaInterface(SmartDriveLoginSession session, String accountUuid)
            throws ServiceUnavailableException {

        IncreaseQuotaRestInterface iqri = accountToInterfaceMap.get(accountUuid);

        // Without an available mobile context nothing is built, and with no cached entry the call
        // ends in ServiceUnavailableException. A later call made after the context arrives builds
        // the interface and caches it.
        if (iqri == null && session != null && session.isMobileContextAvailable()) {
            String increaseCloudQuotaUri = session.getPacExposer().getIncreaseCloudQuotaUri();
            // The same URI serves both as the Retrofit base URI here and as the argument passed in
            // request().
            if (!StringUtils.isEmpty(increaseCloudQuotaUri)) {
                iqri = new RetrofitServiceBuilder(context, increaseCloudQuotaUri)
                        .setOkHttpClient(okHttpClient)
                        .build(IncreaseQuotaRestInterface.class);
                accountToInterfaceMap.put(accountUuid, iqri);
            }
        }

        if (iqri == null) {
            throw new ServiceUnavailableException();
        }

        return iqri;
    }

    public Response<ResponseBody> increaseUserCloudQuota(final String accountUuid) throws RequestException,
            ServiceUnavailableException {

        final SmartDriveLoginSession session = sessionController.getLoginSession(accountUuid);
        final IncreaseQuotaRestInterface increaseQuotaRestInterface = getIncreaseQuotaInterface(session, accountUuid);

        return new RetrofitRequestFlow<ResponseBody>(session, session.getAccessTokenProvider()) {
            @Override
            public String getOAuthScope() {
                // The scope comes from the increase-quota token hint, resolved through the
                // SessionController for this account.
                return sessionController.resolveScope(accountUuid, session.getPacExposer().getIncreaseCloudQuotaAtHint());
            }

            @Override
            public Call<ResponseBody> request(String validAccessToken) {
                // The URI is read again from the PAC exposer at call time, so it may differ from
                // the one the cached interface was built with.
                return increaseQuotaRestInterface.increaseQuota(
                        session.getPacExposer().getIncreaseCloudQuotaUri(),
                        validAccessToken);
            }
        }.execute();
    }
}
