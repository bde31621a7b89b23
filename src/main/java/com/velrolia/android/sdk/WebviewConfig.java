package com.velrolia.android.sdk;

/** Settings the host app gives an AditionView's WebViews. */
public class WebviewConfig {
}
