package com.meltarix.portal.android.cocos.model.context.types

/**
 * An enum which represents the brand of an account.
 */
enum class AccountBrand {
    GMXNET,

    GMXCOM,

    WEBDE,

    EUE,

    MAILCOM,

    /**
     * Fallback for any brand that matches none of the named values.
     */
    UNKNOWN
}
