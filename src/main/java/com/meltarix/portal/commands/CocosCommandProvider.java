/*
 * Builds the commands that download remote configuration documents: one for the general app
 * configuration and one for the onboarding wizard. Both go through getConfiguration, which
 * combines the lookup URL from resources, a bundle id and a MailCocosConfigProvider built from
 * account, pay-customer, package and version data. Each command gets its own request executor
 * typed to the document class it parses and using the injected standard HTTP client. The general
 * command also receives the config handler, the monitoring proxy and the push subscription worker
 * enqueuer, while the onboarding command receives only its own handler.
 */
package com.meltarix.portal.commands;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.cocos.DefaultCocosRequestExecutor;
import com.meltarix.portal.android.cocos.TypeConstructor;
import com.meltarix.portal.android.cocos.configurationtypes.AppConfigurationType;
import com.meltarix.portal.android.lib.network.StandardHttpClient;
import com.meltarix.portal.android.remoteconfig.cocosconfig.CocosOnboardingWizardConfigHandler;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingWizardConfigDocument;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.cocosconfig.CocosConfigConfiguration;
import com.meltarix.portal.cocosconfig.CocosConfigHandler;
import com.meltarix.portal.cocosconfig.DownloadCocosConfigCommand;
import com.meltarix.portal.cocosconfig.DownloadOnboardingWizardConfigCommand;
import com.meltarix.portal.cocosconfig.MailCocosConfigProvider;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.worker.NewsPushSubscriptionUpdateWorker;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class CocosCommandProvider {

    private final Context context;

    private final CocosConfigHandler cocosConfigHandler;

    private final VersionCodeProvider versionCodeProvider;

    private final CocosBucketProvider cocosBucketProvider;

    private final Preferences preferences;

    private final CocosOnboardingWizardConfigHandler cocosOnboardingWizardConfigHandler;

    private final PayMailManager payMailManager;

    private final MailAppMonProxy mailAppMonProxy;

    private final OkHttpClient okHttpClient;

    /**
     * Passed only to the general config command, so any news push subscription update it triggers
     * follows the general download, not the onboarding one.
     */
    private final NewsPushSubscriptionUpdateWorker.Enqueuer newsPushSubscriptionUpdateWorkerEnqueuer;

    public CocosCommandProvider(
            final Context context,
            final CocosConfigHandler cocosConfigHandler,
            final CocosOnboardingWizardConfigHandler cocosOnboardingWizardConfigHandler,
            final PayMailManager payMailManager,
            final Preferences preferences,
            final VersionCodeProvider versionCodeProvider,
            final CocosBucketProvider cocosBucketProvider,
            final MailAppMonProxy mailAppMonProxy,
            @StandardHttpClient final OkHttpClient okHttpClient,
            final NewsPushSubscriptionUpdateWorker.Enqueuer newsPushSubscriptionUpdateWorkerEnqueuer

    ) {
        this.context = context;
        this.cocosConfigHandler = cocosConfigHandler;
        this.payMailManager = payMailManager;
        this.preferences = preferences;
        this.versionCodeProvider = versionCodeProvider;
        this.cocosBucketProvider = cocosBucketProvider;
        this.cocosOnboardingWizardConfigHandler = cocosOnboardingWizardConfigHandler;
        this.mailAppMonProxy = mailAppMonProxy;
        this.okHttpClient = okHttpClient;
        this.newsPushSubscriptionUpdateWorkerEnqueuer = newsPushSubscriptionUpdateWorkerEnqueuer;
    }

    /**
     * Builds a new executor and command on every call with nothing cached, so the pay-customer
     * flag and account list are read afresh each time.
     */
    public DownloadCocosConfigCommand getCocosConfigCommand() {

        // The executor is typed to ConfigDocument so the response is parsed into that class; the
        // false flag and the new AppConfigurationType are handed to the executor as-is.
        DefaultCocosRequestExecutor<ConfigDocument> cocosRequestExecutor = new DefaultCocosRequestExecutor<>(
                getConfiguration(context.getString(R.string.configCocosBundleId)),
                TypeConstructor.constructType(ConfigDocument.class),
                false,
                new AppConfigurationType(),
                okHttpClient);

        return new DownloadCocosConfigCommand(
                cocosConfigHandler, cocosRequestExecutor, mailAppMonProxy, newsPushSubscriptionUpdateWorkerEnqueuer);
    }

    /**
     * Same construction as the general command, but with the onboarding bundle id and
     * OnboardingWizardConfigDocument as the parsed response type.
     */
    public DownloadOnboardingWizardConfigCommand getOnboardingUIConfigCommand() {

        DefaultCocosRequestExecutor<OnboardingWizardConfigDocument> cocosRequestExecutor = new DefaultCocosRequestExecutor<>(
                getConfiguration(context.getString(R.string.onBoardingWizardCocosBundleId)),
                TypeConstructor.constructType(OnboardingWizardConfigDocument.class),
                false,
                new AppConfigurationType(), okHttpClient);

        return new DownloadOnboardingWizardConfigCommand(cocosOnboardingWizardConfigHandler, cocosRequestExecutor);
    }

    /**
     * Shared by both commands; only the bundle id differs between the two configurations it
     * returns.
     */
    private CocosConfigConfiguration getConfiguration(final String cocosBundleId) {

        String uri = context.getString(R.string.cocosLookUpURL);
        // The value used as appInstallationId comes from the deviceclass string resource.
        String appInstallationId = context.getResources().getString(R.string.deviceclass);

        // Stays null when the lookup fails, so the config provider then receives null package info
        // instead of the whole build aborting.
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks only for basic package info about this app's own package.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Could not retrieve package info of our app");
        }

        // isPayMailCustomer and getAccounts are evaluated now, at command creation, so the
        // provider sees their values as of this moment; Preferences is also passed whole for later
        // reads.
        MailCocosConfigProvider configProvider = new MailCocosConfigProvider(appInstallationId,
                payMailManager.isPayMailCustomer(),
                preferences.getAccounts(),
                packageInfo,
                versionCodeProvider,
                preferences,
                cocosBucketProvider);

        return new CocosConfigConfiguration(uri, cocosBundleId, configProvider);
    }

}
