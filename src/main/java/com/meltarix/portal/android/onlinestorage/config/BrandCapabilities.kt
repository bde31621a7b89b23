/*
 * Answers feature questions from one mutable flavor string, which defaults to "gmx". Every check
 * compares that string at call time, so assigning flavor changes all later answers. "eue" disables
 * tracking, web sign-up and localized password URLs and enables magic login.
 */
package com.meltarix.portal.android.onlinestorage.config

@Suppress("TooManyFunctions")
/**
 * Defines the capabilities of the cloud for a given flavor.
 */
object BrandCapabilities {

    @JvmStatic
    var flavor = "gmx"

    @JvmStatic
    fun supportsOnlyEueAccounts(): Boolean = flavor == "eue"

    @JvmStatic
    fun supportsOnlyMailcomAccounts(): Boolean = flavor == "mailcom"

    @JvmStatic
    fun hasTracking(): Boolean = flavor != "eue"

    @JvmStatic
    fun hasTraco(): Boolean = flavor != "eue"

    @JvmStatic
    fun supportsMagicLogin(): Boolean = flavor == "eue"

    @JvmStatic
    fun supportsWebViewSignUp(): Boolean = flavor != "eue"

    @JvmStatic
    fun supportsLocalizedPasswordForgottenUrl(): Boolean = flavor != "eue"

    @JvmStatic
    fun supportsQuotaIncrease(): Boolean = flavor == "gmx" || flavor == "webde"

    @JvmStatic
    fun supportsAutobackupFeedback(): Boolean = flavor == "gmx" || flavor == "webde"

    /**
     * @return True if cloud is made in Germany.
     */
    @JvmStatic
    fun isCloudMadeInGermany(): Boolean = flavor == "gmx" || flavor == "webde" || flavor == "eue"
}
