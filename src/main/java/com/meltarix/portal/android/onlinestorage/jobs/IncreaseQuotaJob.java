/*
 * Job that runs an IncreaseQuotaCommand for one account. The account id comes from the job extras
 * under ACCOUNT_UID_KEY, where ModuleJobScheduler.scheduleIncreaseQuotaJob puts it. The command
 * runs against the application's QuotaNetworkExecutor, and its outcome is mapped onto a job
 * result. As a result, recoverable failures are retried under the backoff set when the job was
 * scheduled.
 */
package com.meltarix.portal.android.onlinestorage.jobs;

import android.text.TextUtils;

import com.evernote.android.job.Job;
import com.meltarix.portal.android.onlinestorage.account.quota.IncreaseQuotaCommand;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.network.QuotaNetworkExecutor;

import timber.log.Timber;

public class IncreaseQuotaJob extends Job {

    public static final String TAG = "increase_quota_job_tag";
    public static final String ACCOUNT_UID_KEY = "accountUid";

    /**
     * No injection happens here; the executor is fetched from the application component only when
     * the job runs.
     */
    IncreaseQuotaJob() {
    }

    @Override
    protected Result onRunJob(Params params) {

        Timber.d("Running the IncreaseQuotaJob");
        // A missing key yields the empty default, and TextUtils.isEmpty also treats null as empty.
        // Either case ends in FAILURE below without the command running.
        String accountUid = params.getExtras().getString(ACCOUNT_UID_KEY, "");

        final QuotaNetworkExecutor quotaNetworkExecutor = ComponentProvider.getApplicationComponent().getQuotaNetworkExecutor();

        return !TextUtils.isEmpty(accountUid) ?
                decideOnJobResult(new IncreaseQuotaCommand(accountUid, quotaNetworkExecutor).doCommand()) :
                Result.FAILURE;
    }

    /**
     * Maps the command outcome onto a job result: SUCCESS becomes SUCCESS, RECOVERABLE_FAILURE
     * becomes RESCHEDULE so the job library retries it, and NON_RECOVEREABLE_FAILURE becomes
     * FAILURE.
     */
    private Result decideOnJobResult(IncreaseQuotaCommand.ExecutionResult executionResult) {
        Result result;
        switch (executionResult) {
            case SUCCESS:
                result = Result.SUCCESS;
                Timber.d("IncreaseQuotaJob finished successfully");
                break;
            case RECOVERABLE_FAILURE:
                result = Result.RESCHEDULE;
                Timber.d("IncreaseQuotaJob failed, we will reschedule");
                break;
            case NON_RECOVEREABLE_FAILURE:
                result = Result.FAILURE;
                Timber.d("IncreaseQuotaJob failed permanently");
                break;
            // Any outcome not named above is treated as a permanent failure.
            default:
                result = Result.FAILURE;
                Timber.d("IncreaseQuotaJob failed permanently");
                break;
        }
        return result;
    }

}
