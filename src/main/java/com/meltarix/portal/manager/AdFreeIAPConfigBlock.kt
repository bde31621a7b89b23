/*
 * Stores the ad-free purchase settings from a remote config document in shared preferences and
 * caches billing details for the configured subscription. persistConfiguration writes the settings
 * and, when a non-blank sku is present, opens a billing client. The setup callback then queries
 * that sku on the IO dispatcher, stores the result as JSON and closes the client. Without a usable
 * config, every key is removed, including the cached details. The readers only look at
 * preferences, so the purchase and trial checks return false until a query has stored details.
 */
package com.meltarix.portal.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.cocosconfig.network.AdFreeIAPJson
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.helper.DispatcherProvider

import dagger.Lazy

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.json.JSONException

import timber.log.Timber

class AdFreeIAPConfigBlock(
    val context: Context,
    val preferences: Lazy<SharedPreferences>,
    private val billingClientHelper: BillingClientHelper,
    private val dispatcherProvider: DispatcherProvider
) : ConfigBlock<ConfigDocument>, BillingClientStateListener, CoroutineScope {
    /**
     * Holds the client from startConnection until the setup callback, which ends it and clears
     * this field.
     */
    private var billingClient: BillingClient? = null

    /**
     * Work started with launch runs on the IO dispatcher, so the query and the preference commit
     * stay off the caller's thread.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcherProvider.ioDispatcher()

    @SuppressLint("ApplySharedPref")
    override fun persistConfiguration(configDocument: ConfigDocument) {
        Timber.i("Persisting In App Purchase config block")
        val iapConfig: AdFreeIAPJson? = configDocument.adFreeIAP
        // A blank sku counts as no config, so the else branch clears every key and the readers
        // fall back to false or empty defaults.
        if (iapConfig != null && iapConfig.sku.isNotBlank()) {
            preferences.get().edit(commit = true) {
                putBoolean(IAP_AD_FREE_ENABLED, iapConfig.isEnabled)
                putString(IAP_AD_FREE_VARIANT, iapConfig.variant)
                putString(IAP_AD_FREE_COCOS_SKU, iapConfig.sku)
                putBoolean(IAP_AD_FREE_CANCEL_SURVEY, iapConfig.cancelSurvey)
            }

            // The connection starts only after the sku is committed, because the setup callback
            // reads it back through cocosSku.
            initBillingClient()
        } else {
            preferences.get().edit(commit = true) {
                remove(IAP_AD_FREE_ENABLED)
                remove(IAP_AD_FREE_VARIANT)
                remove(IAP_AD_FREE_COCOS_SKU)
                // Removing the cached details makes getSkuDetails throw, so both purchase checks
                // return false.
                remove(IAP_AD_FREE_SKU_DETAIL_JSON)
                remove(IAP_AD_FREE_CANCEL_SURVEY)
            }
        }
    }

    private fun initBillingClient() {
        billingClient = billingClientHelper.provideBillingClient(context)
        billingClient?.startConnection(this)
    }

    override fun postConfigHook() {}

    // Caches the details of the configured SKU, then releases the billing client
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // If querySkuDetails returns null, any details cached earlier are left in place.
        launch {
            billingClient?.let { client ->
                val skuDetails = billingClientHelper.querySkuDetails(client, cocosSku)
                if (skuDetails != null) {
                    preferences.get().edit(commit = true) {
                        putString(IAP_AD_FREE_SKU_DETAIL_JSON, skuDetails.originalJson)
                    }
                }
                // The client is ended and dropped after this single query, so the next persist
                // builds a fresh one.
                client.endConnection()
                billingClient = null
            }
        }
    }

    override fun onBillingServiceDisconnected() {}

    fun adFreePurchasePossible(): Boolean {
        // Missing or unparsable cached JSON counts as not purchasable, rather than letting the
        // exception escape.
        val skuDetails = try {
            getSkuDetails()
        } catch (exception: JSONException) {
            Timber.w(exception, "Couldn't parse SKU details")
            return false
        }

        // Every condition must hold. For example, if the feature is enabled but the cached price
        // is empty because no paid phase was found, the result is false.
        return isEnabled && !cocosSku.isNullOrBlank() &&
                skuDetails.sku.isNotBlank() && skuDetails.title.isNotBlank() &&
                skuDetails.price.isNotBlank() && skuDetails.subscriptionPeriod.isNotBlank()
    }

    fun isFreeTrialEnabled(): Boolean {
        val skuDetails = try {
            getSkuDetails()
        } catch (exception: JSONException) {
            Timber.w(exception, "Couldn't parse SKU details")
            return false
        }

        // BillingClientHelper stores an empty freeTrialPeriod when no zero-price phase exists, so
        // that case gives false.
        return !skuDetails.freeTrialPeriod.isNullOrEmpty()
    }

    val isEnabled: Boolean
        get() {
            return preferences.get().getBoolean(IAP_AD_FREE_ENABLED, false)
        }

    fun isCancellationSurveyEnabled(): Boolean {
        return preferences.get().getBoolean(IAP_AD_FREE_CANCEL_SURVEY, false)
    }

    /**
     * Throws when nothing is cached, and the SkuDetails constructor also throws JSONException on
     * malformed JSON.
     */
    @Throws(JSONException::class)
    fun getSkuDetails(): SkuDetails {
        val details = preferences.get().getString(IAP_AD_FREE_SKU_DETAIL_JSON, null)
        if(details == null) {
            throw JSONException("SKU detail is null")
        } else {
            return SkuDetails(details)
        }
    }

    private val cocosSku: String
        get() {
            // Gives an empty string when no sku has been stored or after the keys were cleared.
            return preferences.get().getString(IAP_AD_FREE_COCOS_SKU, "")!!
        }

    val variant: String
        get() {
            return preferences.get().getString(IAP_AD_FREE_VARIANT, "")!!
        }
}

/**
 * These keys are shared by the writes in persistConfiguration and by the getters, so renaming one
 * leaves older stored values unread.
 */
private const val IAP_AD_FREE_ENABLED = "AdFreeIAP.enabled"
private const val IAP_AD_FREE_VARIANT = "AdFreeIAP.variant"
private const val IAP_AD_FREE_COCOS_SKU = "AdFreeIAP.cocosSku"
private const val IAP_AD_FREE_SKU_DETAIL_JSON = "AdFreeIAP.skuDetailJSON"
private const val IAP_AD_FREE_CANCEL_SURVEY = "AdFreeIAP.cancelSurvey"
