/*
 * Serves stored real emotions from the data manager and syncs them with the backend.
 * syncRealEmotions reads the client version, asks the backend for data newer than it, and merges a
 * response whose version differs. It then records the new version and checks that every stored
 * item has a preview file on disk. The method is synchronized, so concurrent syncs on one instance
 * run one after another.
 */
package com.meltarix.portal.mobilemessenger.gateway.realemotion;

import com.meltarix.portal.mobilemessenger.data.RealEmotion;
import com.meltarix.portal.mobilemessenger.gateway.data.RealEmotionDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class RealEmotionManager {

    private static final String LOG_TAG = "RealEmotionManager";

    final RealEmotionDataManager dataManager;
    final RealEmotionBackend backend;
    final RealEmotionDatasetMerger datasetMerger;
    final RealEmotionPreviewUpdater previewUpdater;

    public RealEmotionManager(RealEmotionDataManager dataManager, RealEmotionBackend backend, RealEmotionDatasetMerger datasetMerger, RealEmotionPreviewUpdater previewUpdater) {
        this.dataManager = dataManager;
        this.backend = backend;
        this.datasetMerger = datasetMerger;
        this.previewUpdater = previewUpdater;
    }

    @Nonnull
    public List<RealEmotion> getRealEmotions() {
        return dataManager.getAllRealEmotions();
    }

    public int getRealEmotionsCount() {
        return getRealEmotions().size();
    }

    @Nullable
    public RealEmotion getRealEmotionById(@Nonnull String realEmotionId) {
        return dataManager.getRealEmotionById(realEmotionId);
    }

    public synchronized void syncRealEmotions() throws IOException {
        // With nothing stored, the version is 0, so the backend returns its full list unless its
        // own version is 0.
        final int version = getClientVersion();
        final RealEmotionsResponse data = backend.getRealEmotions(version);
        LogUtils.d(LOG_TAG, "Received real emotions from backend, new version: " + data.version + ", size: " + data.realEmotions.size());
        storeResponse(data, version);
        checkPreviewFiles();
    }

    void storeResponse(RealEmotionsResponse incomingRealEmotionsResponse, int currentVersion) {
        // For example, stored version 2 and backend version 5: merge, then record 5. An empty "no
        // change" response carries the current version and is skipped.
        if (incomingRealEmotionsResponse.version != currentVersion) {
            datasetMerger.persist(incomingRealEmotionsResponse.toRealEmotions());
            dataManager.setRealEmotionsVersion(incomingRealEmotionsResponse.version);
        }
    }

    int getClientVersion() {
        // The stored version counts only when at least one item exists; an empty store always
        // reports 0.
        return dataManager.getAllRealEmotions().size() == 0 ? 0 : dataManager.getRealEmotionsVersion();
    }

    @Nullable
    public String getRealEmotionIdFromMessage(@Nonnull String messageText) {
        String realEmotionId = null;
        for (RealEmotion emotion : dataManager.getAllRealEmotions()) {
            // This is a substring match. If several ids occur in the text, the last match in
            // stored order wins, and null is returned when none match.
            if (messageText.contains(emotion.getRealEmotionId())) {
                realEmotionId = emotion.getRealEmotionId();
            }
        }
        return realEmotionId;
    }

    void checkPreviewFiles() throws IOException {
        for (RealEmotion emotion : dataManager.getAllRealEmotions()) {
            // A null or missing preview file triggers a download. An IOException ends the loop and
            // propagates out of syncRealEmotions.
            if (emotion.getPreviewFile() == null || !previewUpdater.isPreviewFileExists(emotion.getPreviewFile())) {
                previewUpdater.downloadPreviewImage(emotion.getPreviewUrl());
            }
        }
    }
}
