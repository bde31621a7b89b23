/*
 * Names four stages of ad loading as enum constants, whose ordinals follow declaration order.
 */
package com.meltarix.portal.android.mail.tracking

enum class AdRatioTrackerType {
    SEND_SMADI_REQUEST,
    START_AD_LOADING,
    AD_PLACEHOLDER_CREATION,
    AD_LOADED
}
