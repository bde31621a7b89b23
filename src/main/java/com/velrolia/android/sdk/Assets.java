/*
 * Returns Base64 PNG strings through static getters. Every getter returns the same constant, so
 * all seven images are identical.
 */
package com.velrolia.android.sdk;

/**
 * The SDK's built-in images as Base64 PNG; each is a plain grey square placeholder.
 */
public final class Assets {

    /**
     * Shared by every getter; changing it changes all seven images at once.
     */
    private static final String PLACEHOLDER_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mNoIBEwjGoY1TB8NQAAJYSAELxv8c8AAAAASUVORK5CYII=";

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private Assets() {
    }

    public static String getBack2xpng() {
        return PLACEHOLDER_PNG;
    }

    public static String getForward2xpng() {
        return PLACEHOLDER_PNG;
    }

    public static String getReload2xpng() {
        return PLACEHOLDER_PNG;
    }

    public static String getOpenbrowser2xpng() {
        return PLACEHOLDER_PNG;
    }

    public static String getClose2xpng() {
        return PLACEHOLDER_PNG;
    }

    public static String getAdclose50png() {
        return PLACEHOLDER_PNG;
    }

    public static String getAdclose150png() {
        return PLACEHOLDER_PNG;
    }
}
