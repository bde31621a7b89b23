/*
 * Holds the settings for showing one ad: a probability in [0, 1], the Network that serves it,
 * optional in and out animations, a NetworkCallback and a product id string. Two shared slide
 * animations are built once at class load. They are static, so every configuration that uses them
 * gets the same Animation instances, along with whatever listener was last set on them.
 */
package com.meltarix.portal.ads;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AdConfiguration {

    /**
     * Y goes from 0 to 1.0 of the view's own height, so the view ends one full height below where
     * it started.
     */
    public final static Animation SLIDE_OUT_ANIMATION = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
    /**
     * The reverse of the slide-out: the view starts one own-height below its place and ends at
     * offset 0.
     */
    public final static Animation SLIDE_IN_ANIMATION = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

    public static final int DEFAULT_IN_ANIMATION_DURATION = 800;
    public static final int DEFAULT_OUT_ANIMATION_DURATION = 500;

    private float probability;
    private Network network;
    private Animation animationIn;
    private Animation animationOut;
    private NetworkCallback callback;
    private String removeAdProductId;

    static {
        // Durations are set once when the class loads, so slide-in runs 800 ms and slide-out 500
        // ms unless a caller changes the shared instances.
        SLIDE_IN_ANIMATION.setDuration(DEFAULT_IN_ANIMATION_DURATION);
        SLIDE_OUT_ANIMATION.setDuration(DEFAULT_OUT_ANIMATION_DURATION);
    }

    public float getProbability() {
        return probability;
    }

    public void setProbability(float probability) {
        // Both bounds are inclusive. For example, 1.5f throws and the stored value stays as it
        // was, which is 0.0f if it was never set.
        if(probability < 0.0f || probability > 1.0f) {
            throw new IllegalArgumentException("Probability has to be in the range [0, 1].");
        }
        this.probability = probability;
    }

    public void setNetwork(Network adNetwork) {
        this.network = adNetwork;
    }

    public Network getAdNetwork() {
        return network;
    }

    public void setAnimationIn(Animation animation) {
        this.animationIn = animation;
    }

    public void setAnimationOut(Animation animation) {
        this.animationOut = animation;
    }

    public Animation getAnimationIn() {
        return animationIn;
    }

    public Animation getAnimationOut() {
        return animationOut;
    }

    /**
     * Networks check this before starting the in-animation, so leaving it null just shows the ad
     * without animating.
     */
    public boolean hasAnimationIn() {
        return animationIn != null;
    }

    public boolean hasAnimationOut() {
        return animationOut != null;
    }

    public void setCallback(NetworkCallback callback) {
        this.callback = callback;
    }

    public NetworkCallback getCallback() {
        return callback;
    }

    public String getRemoveAdProductId() {
        return removeAdProductId;
    }

    public void setRemoveAdProductId(String removeAdProductId) {
        this.removeAdProductId = removeAdProductId;
    }
}
