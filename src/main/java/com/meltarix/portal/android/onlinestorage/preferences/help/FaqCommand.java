package com.meltarix.portal.android.onlinestorage.preferences.help;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltarix.portal.android.cocos.CocosCallback;
import com.meltarix.portal.android.cocos.CocosException;
import com.meltarix.portal.android.cocos.CocosRequestExecutor;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;

import timber.log.Timber;

/**
 * Command for retrieving the FAQ cocos configuration.
 */
public class FaqCommand implements CompletableCommand {
    private final CocosRequestExecutor<FaqCocosConfig> executor;
    private final FaqConfig config;

    /**
     * Create FAQ command.
     * @param appSettingsRequestExecutor executor for the cocos request.
     * @param faqConfig configuration in which the data is saved.
     */
    public FaqCommand(CocosRequestExecutor<FaqCocosConfig> appSettingsRequestExecutor, FaqConfig faqConfig) {
        this.executor = appSettingsRequestExecutor;
        this.config = faqConfig;
    }

    @Override
    public void doCommand() {
        // Results are handled only inside this callback. doCommand itself returns nothing and
        // never throws request failures to its caller.
        executor.executeCocosRequest(new CocosCallback<FaqCocosConfig>() {
            @Override
            public void onSuccess(@Nullable FaqCocosConfig result) {
                // The result is marked nullable and only a non-null result is passed on to
                // FaqConfig, so setFaqConfig never receives null.
                if (result != null) {
                    applyConfigs(result);
                }
                Timber.d("CoCoS Got result: %s", result);
            }

            @Override
            public void onError(@NonNull CocosException exception) {
                Timber.e(exception, "CoCoS FaqCommand request failed.");
                // Every failure leaves a breadcrumb tagged "cocos", whatever its cause.
                CrashInfo.addBreadcrumb(new GenericBreadcrumb("Cocos FaqCommand failed: "+ exception.getMessage(), "cocos"));

                // Only failures whose cause is an IllegalArgumentException are also submitted as
                // handled crashes. All other errors end at the log and the breadcrumb.
                if (exception.getCause() instanceof IllegalArgumentException) {
                    CrashInfo.submitHandledCrash(exception, "cant apply cocos config FaqCommand");
                }
            }
        });
    }

    private void applyConfigs(FaqCocosConfig json) {
        config.setFaqConfig(json);
    }
}
