package com.meltarix.portal.android.mail.uppnative.data.models

/**
 * Possible Canvas UI that server can return.
 * @property value Raw canvas id as sent by the server
 */
enum class UppNativeCanvas(
    val value: String?
) {
    /**
     * Uses internal WebView to show the expected content.
     */
    WebView("webview"),

    /**
     * Uses Chrome Custom Tabs to show the expected content.
     */
    CustomTab("customtab"),

    // Canvas value returned by the API that doesn't exist in this enum.
    Unsupported(null);

    companion object {
        val DEFAULT: UppNativeCanvas = WebView

        /**
         * A null canvas falls back to WebView, but an unrecognised non-null value becomes
         * Unsupported, never the default.
         */
        fun fromData(data: String?): UppNativeCanvas {
            return if (data != null) {
                entries.find { it.value == data } ?: Unsupported
            } else {
                DEFAULT
            }
        }
    }
}
