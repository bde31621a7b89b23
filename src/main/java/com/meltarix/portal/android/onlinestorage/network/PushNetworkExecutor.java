/*
 * Registers and unregisters cloud push for an account through a Retrofit interface built against a
 * base URI that the account's login session supplies. Each public call first resolves the
 * interface through getCloudPushRestInterface, which builds it once per account UUID and caches
 * it. It then runs an anonymous RetrofitRequestFlow whose request() makes the call with the token
 * it is handed and whose getOAuthScope() asks the SessionController for the scope. The map is the
 * only shared state, so the first successful build for an account fixes the base URI that later
 * calls use.
 */
package com.meltarix.portal.android.onlinestorage.network;

import android.content.Context;

import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.network.StandardHttpClient;
import com.meltarix.portal.android.lib.requestflow.RetrofitRequestFlow;
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveLoginSession;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ServiceUnavailableException;
import com.meltarix.portal.android.onlinestorage.push.CloudPushRegistrationBody;
import com.meltarix.portal.android.onlinestorage.push.CloudPushRestInterface;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class PushNetworkExecutor {
    /**
     * Entries are added but never removed here, so a built interface lives as long as this
     * executor.
     */
    private final Map<String, CloudPushRestInterface> accountToInterfaceMap;
    private final Context context;
    private final OkHttpClient okHttpClient;
    private final SessionController sessionController;

    public PushNetworkExecutor(Context context,
                        @StandardHttpClient OkHttpClient okHttpClient,
                        SessionController sessionController) {
        this.accountToInterfaceMap = new HashMap<>();
        this.context = context;
        this.okHttpClient = okHttpClient;
        this.sessionController = sessionController;
    }

    /**
     * Returns the cached interface or builds one from the session's cloud push base URI. With
     * nothing cached, a null session or an empty URI ends in ServiceUnavailableException, while a
     * cached entry is returned even for a null session.
     */
    private CloudPushRestInterface getCloudPushRestInterface(SmartDriveLoginSession session, String accountUuid)
            throws ServiceUnavailableException, LoginException, RequestException {

        CloudPushRestInterface cpri = accountToInterfaceMap.get(accountUuid);

        if (cpri == null && session != null) {
            // The mobile context is requested when absent rather than treated as unavailable, so
            // the base URI can still be read from the PAC exposer.
            if (!session.isMobileContextAvailable()) {
                session.requestMobileContext();
            }
            String cloudPushBaseUri = session.getPacExposer().getCloudPushBaseUri();
            // An empty URI leaves cpri null and caches nothing, so the next call tries the build
            // again.
            if (!StringUtils.isEmpty(cloudPushBaseUri)) {
                cpri = new RetrofitServiceBuilder(context, cloudPushBaseUri)
                        .setOkHttpClient(okHttpClient)
                        .build(CloudPushRestInterface.class);
                accountToInterfaceMap.put(accountUuid, cpri);
            }
        }

        if (cpri == null) {
            throw new ServiceUnavailableException();
        }

        return cpri;
    }

    /**
     * Gets the session from the SessionController, then registers the push service id for the
     * account with the given body.
     */
    public Response<ResponseBody> registerPush(
            final String osServiceId,
            final String accountUuid,
            final CloudPushRegistrationBody body) throws RequestException, ServiceUnavailableException, LoginException {

        final SmartDriveLoginSession session = sessionController.getLoginSession(accountUuid);
        final CloudPushRestInterface cloudPushRestInterface = getCloudPushRestInterface(session, accountUuid);

        return new RetrofitRequestFlow<ResponseBody>(session, session.getAccessTokenProvider()) {
            @Override
            public Call<ResponseBody> request(String validAccessToken) {
                return cloudPushRestInterface.registerPush(validAccessToken, osServiceId, body);
            }

            @Override
            public String getOAuthScope() {
                // The scope is resolved on each call from the session's cloud push token hint; it
                // is not cached with the interface.
                return sessionController.resolveScope(accountUuid, session.getPacExposer().getCloudPushAtHint());
            }
        }.execute();
    }

    /**
     * Unlike registerPush, this takes the session from the caller instead of asking the
     * SessionController.
     */
    public Response<ResponseBody> unregisterPush(
            final String osServiceId,
            final String accountUuid,
            final String pushReceiverURN,
            final SmartDriveLoginSession session) throws ServiceUnavailableException, RequestException, LoginException {

        final CloudPushRestInterface cloudPushRestInterface = getCloudPushRestInterface(session, accountUuid);

        return new RetrofitRequestFlow<ResponseBody>(session, session.getAccessTokenProvider()) {
            @Override
            public Call<ResponseBody> request(String validAccessToken) {
                return cloudPushRestInterface.unregisterPush(validAccessToken, osServiceId, pushReceiverURN);
            }

            @Override
            public String getOAuthScope() {
                return sessionController.resolveScope(accountUuid, session.getPacExposer().getCloudPushAtHint());
            }
        }.execute();
    }

}
