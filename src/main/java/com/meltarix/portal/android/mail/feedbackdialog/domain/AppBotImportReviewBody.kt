/*
 * Jackson body for importing one review, with JSON names set by JsonProperty. Unset fields default
 * to Germany's country code, the device's SDK level and a fresh random UUID as store_id for each
 * instance.
 */
package com.meltarix.portal.android.mail.feedbackdialog.domain

import android.os.Build

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Locale
import java.util.UUID

data class AppBotImportReviewBody(
    @JsonProperty("author") val author: String,
    @JsonProperty("rating") val rating: Int,
    @JsonProperty("published_at") val publishedAt: String,
    @JsonProperty("source") val source: String,
    @JsonProperty("body") val body: String? = null,
    @JsonProperty("country_code") val countryCode: String = Locale.GERMANY.country,
    @JsonProperty("version") val version: Int = Build.VERSION.SDK_INT,
    @JsonProperty("store_id") val storeId: String = UUID.randomUUID().toString()
)
