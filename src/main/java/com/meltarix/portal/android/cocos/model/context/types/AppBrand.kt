package com.meltarix.portal.android.cocos.model.context.types

/**
 * An enum which represents the brand of the app.
 */
enum class AppBrand {
    GMX,

    WEBDE,

    EUE,

    MAILCOM,

    /**
     * Fallback for any app brand that matches none of the named values.
     */
    UNKNOWN
}
