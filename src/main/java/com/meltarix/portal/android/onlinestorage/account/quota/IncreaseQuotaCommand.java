/*
 * Makes one quota increase request for an account and maps the outcome to a three-way result.
 * doCommand first looks the account up by its UUID in the application-wide account manager, and
 * calls the network executor only if the account is found. On an HTTP success it marks the account
 * with setIncreaseQuotaCallDone. The enum lets a caller tell failures worth retrying from final
 * ones.
 */
package com.meltarix.portal.android.onlinestorage.account.quota;

import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ServiceUnavailableException;
import com.meltarix.portal.android.onlinestorage.network.QuotaNetworkExecutor;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

public class IncreaseQuotaCommand implements Command<IncreaseQuotaCommand.ExecutionResult> {

    /**
     * RECOVERABLE_FAILURE covers a non-successful response or a RequestException;
     * NON_RECOVEREABLE_FAILURE covers an unknown account or a ServiceUnavailableException.
     */
    public enum ExecutionResult {
        SUCCESS,
        NON_RECOVEREABLE_FAILURE,
        RECOVERABLE_FAILURE
    }

    private final String accountUuid;
    private final QuotaNetworkExecutor quotaNetworkExecutor;

    public IncreaseQuotaCommand(String accountUuid, QuotaNetworkExecutor quotaNetworkExecutor) {
        this.accountUuid = accountUuid;
        this.quotaNetworkExecutor = quotaNetworkExecutor;
    }

    @Override
    public ExecutionResult doCommand() {
        Timber.d("Do increaseUserCloudQuota call for accountUuid %s", accountUuid);
        // An unknown UUID gives null here, which skips the network call and falls through to
        // NON_RECOVEREABLE_FAILURE.
        OnlineStorageAccount onlineStorageAccount = ComponentProvider.getApplicationComponent().getOnlineStorageAccountManager()
                .getAccount(new AccountId(accountUuid));
        if (onlineStorageAccount != null) {
            try {
                Response<ResponseBody> response = quotaNetworkExecutor.increaseUserCloudQuota(accountUuid);

                Timber.v("Response: %s", response.toString());

                // isSuccessful is true only for status codes 200 to 299. For example, a 500
                // returns RECOVERABLE_FAILURE and leaves the account unmarked.
                if (response.isSuccessful()) {
                    Timber.d("increaseUserCloudQuota call successful for accountUuid %s", accountUuid);
                    onlineStorageAccount.setIncreaseQuotaCallDone();
                    return ExecutionResult.SUCCESS;
                }

                Timber.d("increaseUserCloudQuota call NOT successful for accountUuid %s, rescheduling job", accountUuid);
                return ExecutionResult.RECOVERABLE_FAILURE;

            } catch (RequestException e) {
                Timber.e(e, "Error doing the increaseUserCloudQuota call");
                return ExecutionResult.RECOVERABLE_FAILURE;
            } catch (ServiceUnavailableException e) {
                Timber.e(e, "Service is not available for increaseUserCloudQuota call");
                return ExecutionResult.NON_RECOVEREABLE_FAILURE;
            }
        }

        return ExecutionResult.NON_RECOVEREABLE_FAILURE;
    }
}
