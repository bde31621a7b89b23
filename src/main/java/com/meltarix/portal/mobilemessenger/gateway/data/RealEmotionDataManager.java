/*
 * Contract for storing real emotions, looking them up by their String id, and updating and
 * deleting them singly or in lists. It also keeps a separate integer version for the whole set.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import com.meltarix.portal.mobilemessenger.data.RealEmotion;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface RealEmotionDataManager {

    /**
     * Version reported when none has been stored yet.
     */
    int DEFAULT_REAL_EMOTIONS_VERSION = 0;

    int getRealEmotionsVersion();

    void setRealEmotionsVersion(int version);

    void storeRealEmotion(@Nonnull RealEmotion realEmotion);
    
    void storeRealEmotions(@Nonnull List<RealEmotion> realEmotionList);

    @Nonnull
    List<RealEmotion> getAllRealEmotions();

    @Nullable
    RealEmotion getRealEmotionById(@Nonnull String realEmotionId);

    void updateRealEmotion(@Nonnull RealEmotion realEmotion);

    void updateRealEmotions(@Nonnull List<RealEmotion> realEmotionList);

    void deleteRealEmotion(@Nonnull RealEmotion realEmotion);

    void deleteRealEmotions(@Nonnull List<RealEmotion> realEmotionList);
}
