/*
 * Downloads the PCL list over Retrofit, checks each entry against device, locale, accounts,
 * modules and paying status, and keeps the PCLDatabase in step with the result. Construction must
 * inject the fields before building the Retrofit client, because that step reads the injected
 * OkClient and Context. A matching entry is built and saved when it is new or not yet shown, and a
 * non-matching entry is deleted only if it was never shown. A failed download yields an empty
 * list, so nothing stored changes.
 */
package com.meltarix.portal.pcl.controller;

import android.content.Context;
import android.os.Build;

import com.melletix.k9.MailApplication;
import com.melletix.k9.R;
import com.melletix.k9.modules.ModulesActionsVersioningAdapter;
import com.meltarix.android.pgp.trinity.rest.JacksonConverter;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.utils.PaymailManager;
import com.meltarix.portal.network.RequestException;
import com.meltarix.portal.network.responses.PCLResponse;
import com.meltarix.portal.pcl.model.ProductCommunicationMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

import timber.log.Timber;

/**
 * Update and save pcl messages retrieved from backend.
 */

public class ProductCommunicationController {


    @Inject
    protected PCLDatabase database;

    @Inject
    protected Context context;

    @Inject
    protected OkClient client;

    @Inject
    protected PCLMessageBuilder messageBuilder;

    @Inject
    protected  MailApplication mailApplication;

    /**
     * Created once in the constructor by initRetrofitForPCL and reused by every refresh.
     */
    private PCLBackendInterface pclBackendInterface;

    public ProductCommunicationController() {
        ComponentProvider.getApplicationComponent().inject(this);
        // Must run after injection, because it reads client and context, which are null until
        // then.
        initRetrofitForPCL();
    }

    /**
     * Request and save current layers to be shown.
     * @param hashedAccountList hashed account ids.
     */
    public void refreshProductCommunicationLayers(List<String> hashedAccountList) {
        // The network call and the database writes both run on the calling thread; the synchronous
        // interface call blocks until the JSON arrives or fails.
        List<PCLResponse> pclResponses = downloadLayers();
        processLayers(pclResponses, hashedAccountList);
    }

    protected void processLayers(List<PCLResponse> pclResponses, List<String> hashedAccountList) {
        // The same language code is used both for filtering and for picking the translated content
        // when the message is built.
        String language = Locale.getDefault().getLanguage();
        String deviceClass = context.getString(R.string.deviceclass);
        // Timestamps are seconds since the epoch, the same unit ProductCommunicationProvider uses
        // when it reads and stamps messages.
        long currentTimeStamp = System.currentTimeMillis() / 1000L;

        List<ModulesActionsVersioningAdapter> orderedEnabledModules = mailApplication.getModulesManager().getOrderedEnabledModules();
        for (PCLResponse response : pclResponses) {
            boolean matchesFilter = response.matchesFilter("5.7.6", Build.VERSION.SDK_INT,
                    hashedAccountList, language, deviceClass, currentTimeStamp, orderedEnabledModules, PaymailManager.isPayingCustomer());

            ProductCommunicationMessage existingMessage = database.getMessage(response.getId());
            // Match with no stored row saves the message. Match with an unshown row resaves it
            // with fresh data. Match with a shown row keeps it unchanged. No match with an unshown
            // row deletes it. No match with a shown row, or with no row, does nothing.
            if (matchesFilter && existingMessage == null) {
                // the PCP Message filters do apply, this message shall be saved
                saveNewMessage(language, response);

            } else if (matchesFilter && existingMessage != null){
                // the PCP Message filters do apply, but we already saved this message.
                if (existingMessage.getShownAt() <= 0) {
                    // not yet shown to the user, update datamodel with new data from API.
                    saveNewMessage(language, response);
                    continue;
                }
            } else if (!matchesFilter && existingMessage != null && existingMessage.getShownAt() <= 0){
                // this message does not match the filter anymore, delete it if it has not been shown yet
                database.deleteMessage(existingMessage);
            }

        }
    }


    /**
     * The builder returns null for missing language content, invalid content or an unknown type.
     * In that case nothing is written, and an existing unshown row keeps its old data.
     */
    private void saveNewMessage(String language, PCLResponse response) {
        ProductCommunicationMessage message = messageBuilder.buildMessageFromResponse(response, language);
        if (message != null) {
            database.saveMessage(message);
        }
    }

    /**
     * Retrofit and request errors are logged and turned into an empty list, so processLayers loops
     * over nothing and no stored message is deleted.
     */
    private List<PCLResponse> downloadLayers() {
        List<PCLResponse> pclResponses;
        try {
            pclResponses = pclBackendInterface.getProductCommunicationLayer();
        } catch (RetrofitError | RequestException retrofitError) {
            Timber.i(retrofitError, "Could not download JSON for PCL");
            pclResponses = new ArrayList<>();
        }
        return pclResponses;
    }

    /**
     * The endpoint comes from a string resource, and the Jackson converter parses the JSON into
     * PCLResponse objects; the interface's /pcl.json path is resolved against that endpoint.
     */
    private void initRetrofitForPCL() {
        RestAdapter pclRetrofitAdapter = new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(getPCLEndpointUrl())
                .setConverter(new JacksonConverter())
                .build();
        pclBackendInterface = pclRetrofitAdapter.create(PCLBackendInterface.class);
    }

    private String getPCLEndpointUrl() {
        return context.getString(R.string.pclUpdateUrl);
    }
}
