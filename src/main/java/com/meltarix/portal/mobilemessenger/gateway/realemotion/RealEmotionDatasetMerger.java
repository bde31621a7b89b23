/*
 * Merges an incoming real-emotion list into stored data, matching items by their real-emotion id.
 * New items get a freshly downloaded preview, updated items get their preview replaced, and
 * removed items have their preview deleted. When storage is empty, persist does one bulk insert.
 * Otherwise it diffs two id-keyed maps, deletes the missing items, then inserts the new ones and
 * updates those with a higher version. A failed preview download is only logged, and the item is
 * still written, just without a new preview file name.
 */
package com.meltarix.portal.mobilemessenger.gateway.realemotion;

import com.meltarix.portal.mobilemessenger.data.RealEmotion;
import com.meltarix.portal.mobilemessenger.gateway.data.RealEmotionDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class RealEmotionDatasetMerger {

    private static final String LOG_TAG = "RealEmotionDatasetMerger";

    private final RealEmotionDataManager dataManager;
    private final RealEmotionPreviewUpdater previewUpdater;

    public RealEmotionDatasetMerger(RealEmotionDataManager dataManager, RealEmotionPreviewUpdater previewUpdater) {
        this.dataManager = dataManager;
        this.previewUpdater = previewUpdater;
    }

    public void persist(@Nonnull List<RealEmotion> incomingRealEmotionsList) {
        final List<RealEmotion> storedEmotions = dataManager.getAllRealEmotions();
        // With nothing stored, every incoming item counts as new and gets its preview downloaded.
        if (storedEmotions.isEmpty()) {
            for (RealEmotion emotion : incomingRealEmotionsList) {
                try {
                    emotion.setPreviewFile(previewUpdater.downloadPreviewImage(emotion.getPreviewUrl()));
                } catch (IOException e) {
                    LogUtils.w(LOG_TAG, e.getMessage());
                }
            }
            dataManager.storeRealEmotions(incomingRealEmotionsList);
        } else {
            // If a list holds duplicate ids, the later item overwrites the earlier one in the map.
            final Map<String, RealEmotion> incomingRealEmotionsMap = mapData(incomingRealEmotionsList);
            final Map<String, RealEmotion> storedEmotionsMap = mapData(storedEmotions);

            // Both steps compare against maps built before any write, so the deletes do not affect
            // which items count as new.
            deleteRemovedItems(storedEmotionsMap, incomingRealEmotionsMap);
            insertOrUpdateItems(incomingRealEmotionsMap, storedEmotionsMap);
        }
    }

    private Map<String, RealEmotion> mapData(List<RealEmotion> realEmotions) {
        final Map<String, RealEmotion> realEmotionsMap = new HashMap<>(realEmotions.size());
        for (RealEmotion emotion : realEmotions) {
            realEmotionsMap.put(emotion.getRealEmotionId(), emotion);
        }
        return realEmotionsMap;
    }

    private void deleteRemovedItems(Map<String, RealEmotion> storedEmotionsMap, Map<String, RealEmotion> incomingRealEmotionsMap) {
        final List<RealEmotion> realEmotionsToDeleteList = new ArrayList<>();
        for (Map.Entry<String, RealEmotion> entry : storedEmotionsMap.entrySet()) {
            // For example, stored {a, b} and incoming {b, c}: a and its preview file are deleted
            // here.
            if (!incomingRealEmotionsMap.containsKey(entry.getKey())) {
                realEmotionsToDeleteList.add(entry.getValue());
                previewUpdater.deletePreviewImage(entry.getValue().getPreviewFile());
            }
        }

        if (!realEmotionsToDeleteList.isEmpty()) {
            dataManager.deleteRealEmotions(realEmotionsToDeleteList);
        }
    }

    private void insertOrUpdateItems(Map<String, RealEmotion> incomingRealEmotionsMap, Map<String, RealEmotion> storedEmotionsMap) {
        final List<RealEmotion> incomingRealEmotionList = new ArrayList<>();
        final List<RealEmotion> realEmotionsToUpdate = new ArrayList<>();
        for (Map.Entry<String, RealEmotion> entry : incomingRealEmotionsMap.entrySet()) {
            // Continuing the example, c is missing from storage and gets downloaded and inserted.
            // b is updated only if its incoming version is higher; an equal or lower version
            // leaves b untouched.
            RealEmotion existingEmotion = storedEmotionsMap.get(entry.getKey());
            if (existingEmotion == null) {
                try {
                    String previewFileName = previewUpdater.downloadPreviewImage(entry.getValue().getPreviewUrl());
                    entry.getValue().setPreviewFile(previewFileName);
                } catch (IOException e) {
                    LogUtils.w(LOG_TAG, e.getMessage());
                }
                incomingRealEmotionList.add(entry.getValue());
            } else if (existingEmotion.getVersion() < entry.getValue().getVersion()) {
                // The stored item's id is carried onto the incoming object, which then replaces
                // the stored one in updateRealEmotions.
                entry.getValue().setId(existingEmotion.getId());
                try {
                    String previewFileName = previewUpdater.updatePreviewImage(existingEmotion.getPreviewFile(), entry.getValue().getPreviewUrl());
                    entry.getValue().setPreviewFile(previewFileName);
                } catch (IOException e) {
                    LogUtils.w(LOG_TAG, e.getMessage());
                }
                realEmotionsToUpdate.add(entry.getValue());
            }
        }

        // Each batch write runs only when it has items.
        if (!incomingRealEmotionList.isEmpty()) {
            dataManager.storeRealEmotions(incomingRealEmotionList);
        }
        if (!realEmotionsToUpdate.isEmpty()) {
            dataManager.updateRealEmotions(realEmotionsToUpdate);
        }
    }
}
