/*
 * Assembles a PCLDownloader for the Cocos backend from one CocosPCLConfiguration. The
 * configuration's validation target feeds both the validator and the message builder, which takes
 * the target's language. The target's debug flag is handed to the request executor. Replies are
 * typed as a map from String to Response. The database is fetched by the configured name through
 * PclDatabaseProvider.
 */
package com.meltarix.android.pcl.controller;

import android.content.Context;

import com.meltarix.android.pcl.backend.cocos.CocosPCLBackend;
import com.meltarix.android.pcl.model.PCLResponseHelper;
import com.meltarix.android.pcl.model.Response;
import com.meltarix.android.pcl.persistance.PclDatabaseProvider;
import com.meltarix.android.pcl.validation.CocosPCLValidationTarget;
import com.meltarix.android.pcl.validation.CocosPCLValidator;
import com.meltarix.portal.android.cocos.CocosType;
import com.meltarix.portal.android.cocos.DefaultCocosRequestExecutor;
import com.meltarix.portal.android.cocos.TypeConstructor;
import com.meltarix.portal.android.cocos.configurationtypes.AppConfigurationType;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class PCLDownloaderFactory {
    /**
     * Each call creates a new validator, message builder, request executor and backend.
     */
    public PCLDownloader createCocosInstance(CocosPCLConfiguration cocosConfiguration, Context context, OkHttpClient okHttpClient) {
        CocosPCLValidationTarget pclValidationTarget = cocosConfiguration.getPCLValidationTarget();
        CocosPCLValidator pclValidator = new CocosPCLValidator(
                pclValidationTarget,
                new PCLResponseHelper());

        PCLMessageBuilder pclMessageBuilder = new PCLMessageBuilder(
                pclValidationTarget.getLanguage(),
                new PCLResponseHelper());

        PclDatabaseProvider databaseProvider = PclDatabaseProvider.getInstance();
        // Describes the reply shape given to the executor. LinkedHashMap keeps entries in
        // insertion order.
        CocosType responseCocosType = TypeConstructor.constructMapType(LinkedHashMap.class, String.class, Response.class);
        DefaultCocosRequestExecutor<Map<String, Response>> requestExecutor = new DefaultCocosRequestExecutor<>(cocosConfiguration, responseCocosType, pclValidationTarget.isDebug(), new AppConfigurationType(), okHttpClient);

        return new PCLDownloader(
                databaseProvider.getPclDatabase(context, cocosConfiguration.getPclDatabaseName()),
                pclValidator,
                pclMessageBuilder,
                new CocosPCLBackend(requestExecutor));
    }
}
