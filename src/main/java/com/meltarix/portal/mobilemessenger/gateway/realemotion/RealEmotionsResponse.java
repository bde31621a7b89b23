package com.meltarix.portal.mobilemessenger.gateway.realemotion;

import com.google.gson.annotations.SerializedName;
import com.meltarix.portal.mobilemessenger.data.RealEmotion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Top-level backend response: a dataset version plus the item list under "real_emotions". The
 * factories build an empty list or a read-only view of the given list, and toRealEmotions turns
 * each item into a RealEmotion model.
 */
public class RealEmotionsResponse {

    @SerializedName("real_emotions")
    public final List<RealEmotionResponse> realEmotions;
    public final int version;

    public static RealEmotionsResponse empty(int version) {
        // Used when the client already has this version. The version is kept so callers can
        // compare it and skip merging.
        return new RealEmotionsResponse(Collections.emptyList(), version);
    }

    public static RealEmotionsResponse withItems(List<RealEmotionResponse> realEmotions, int version) {
        // unmodifiableList is a read-only view, so later changes to the passed list still show
        // through it.
        return new RealEmotionsResponse(Collections.unmodifiableList(realEmotions), version);
    }

    private RealEmotionsResponse(List<RealEmotionResponse> realEmotions, int version) {
        this.realEmotions = realEmotions;
        this.version = version;
    }

    @Nonnull
    public List<RealEmotion> toRealEmotions() {
        // A new mutable list in the same order, so the merger can set preview files and ids on the
        // converted items.
        final List<RealEmotion> realEmotionList = new ArrayList<>();
        for (RealEmotionResponse emotionResponse: realEmotions) {
            realEmotionList.add(emotionResponse.toRealEmotion());
        }
        return realEmotionList;
    }
}
