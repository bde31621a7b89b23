package com.meltarix.android.pcl.controller;

import com.meltarix.android.pcl.backend.PCLBackend;
import com.meltarix.android.pcl.model.DisplayType;
import com.meltarix.android.pcl.model.PCLMessage;
import com.meltarix.android.pcl.model.Response;
import com.meltarix.android.pcl.persistance.PCLDatabase;
import com.meltarix.android.pcl.validation.PCLValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * Merges the layers from the server into the local database, saving, deleting or deactivating each
 * stored message.
 */
public class PCLDownloader {
    public final PCLDatabase database;
    public final PCLValidator pclValidator;
    public final PCLBackend pclBackend;
    public final PCLMessageBuilder messageBuilder;

    public PCLDownloader(final PCLDatabase database, final PCLValidator pclValidator, final PCLMessageBuilder messageBuilder, final PCLBackend pclBackend) {
        this.database = database;
        this.messageBuilder = messageBuilder;
        this.pclValidator = pclValidator;
        this.pclBackend = pclBackend;
    }

    /**
     * Update the downloaded Product Communication Layers.
     */
    public void refreshProductCommunicationLayers() {
        processLayers(pclBackend.requestLayers());
    }

    /**
     * The ids start as every stored server-managed layer; each response removes its id, so
     * whatever is left was not delivered and is marked inactive. An empty response list
     * deactivates all of them.
     */
    public final void processLayers(final List<Response> layerResponses) {
        Timber.v("processLayers");

        final List<String> freshLayerToProcess = new ArrayList<>();

        for (final PCLMessage message : database.getAllMessages()) {
            final String id = message.getId();

            // Locally created layers are not managed by the server.
            if (!id.startsWith("local_")) {
                freshLayerToProcess.add(id);
            }
        }
        final Iterator<Response> iterator = layerResponses.iterator();
        while (iterator.hasNext()) {
            final Response layerResponse = iterator.next();
            Timber.v("Processing PCL: %s", layerResponse.toString());

            final boolean isValid = pclValidator.isValid(layerResponse);
            final PCLMessage oldPCL = database.getMessage(layerResponse.getId());

            if (isValid && oldPCL == null) {
                // A new valid layer: display it.
                savePCL(layerResponse);
            } else if (freshLayerToProcess.contains(layerResponse.getId())
                    && layerResponse.getDisplayType() == DisplayType.PERSISTENT) {
                // An old layer that is marked a persistent: update it!
                savePCL(layerResponse);
            } else if (isValid) {
                // A known valid layer: update it only if it was not shown yet.
                if (oldPCL.getShownAt() <= 0L) {
                    savePCL(layerResponse);
                }
            } else if (oldPCL != null && oldPCL.getShownAt() <= 0L) {
                // The layer is not valid and was not shown, which means we can remove it now.
                database.deleteMessage(oldPCL.getId());
            }
            freshLayerToProcess.remove(layerResponse.getId());
        }

        // Layers no longer delivered by the server become inactive.
        for (final String layerId : freshLayerToProcess) {
            database.updateActiveState(layerId, false);
        }
    }

    /**
     * A response the builder cannot turn into a message is skipped without being saved.
     */
    public final void savePCL(final Response response) {
        final PCLMessage message = messageBuilder.buildPCLFromResponse(response);
        if (message != null) {
            database.saveMessage(message);
        }
    }
}
