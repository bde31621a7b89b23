/*
 * Gson-mapped form of a single real emotion from the backend JSON, converted into the stored
 * RealEmotion model. Snake_case keys are mapped through SerializedName; id and version match their
 * JSON keys as named. The fields are final and are filled either by Gson through reflection or by
 * the constructor.
 */
package com.meltarix.portal.mobilemessenger.gateway.realemotion;

import com.google.gson.annotations.SerializedName;
import com.meltarix.portal.mobilemessenger.data.RealEmotion;

import javax.annotation.Nonnull;

public class RealEmotionResponse {

    public final String id;
    @SerializedName("preview_url")
    public final String previewUrl;
    @SerializedName("bg_url")
    public final String bgUrl;
    @SerializedName("fg_url")
    public final String fgUrl;
    @SerializedName("text_color")
    public final String textColor;
    @SerializedName("shadow_color")
    public final String shadowColor;
    @SerializedName("fg_opacity")
    public final float fgOpacity;
    @SerializedName("bg_color")
    public final String bgColor;
    public final int version;

    public RealEmotionResponse(String id, String previewUrl, String bgUrl, String fgUrl, String textColor, String shadowColor, float fgOpacity, String bgColor, int version) {
        this.id = id;
        this.previewUrl = previewUrl;
        this.bgUrl = bgUrl;
        this.fgUrl = fgUrl;
        this.textColor = textColor;
        this.shadowColor = shadowColor;
        this.fgOpacity = fgOpacity;
        this.bgColor = bgColor;
        this.version = version;
    }

    /**
     * Copies each field one to one; bgColor goes to setBackgroundColor. No preview file or id is
     * set here: the merger fills the preview file, and for updates the stored id.
     */
    @Nonnull
    public RealEmotion toRealEmotion() {
        final RealEmotion realEmotion = new RealEmotion();
        realEmotion.setRealEmotionId(id);
        realEmotion.setVersion(version);
        realEmotion.setPreviewUrl(previewUrl);
        realEmotion.setBgUrl(bgUrl);
        realEmotion.setFgUrl(fgUrl);
        realEmotion.setTextColor(textColor);
        realEmotion.setShadowColor(shadowColor);
        realEmotion.setFgOpacity(fgOpacity);
        realEmotion.setBackgroundColor(bgColor);
        return realEmotion;
    }
}
