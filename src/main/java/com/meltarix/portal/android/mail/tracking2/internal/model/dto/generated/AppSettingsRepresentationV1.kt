/*
 * Models an app settings JSON payload for Jackson: each key is bound on the constructor parameter
 * for reading and on the getter for writing, and every property defaults to null when its key is
 * absent.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The two notification maps keep whatever string keys arrive, each paired with a flag.
 */
data class AppSettingsRepresentationV1 (
    @param:JsonProperty(value = "accountCount")
    @get:JsonProperty(value = "accountCount")
    val accountCount: Int? = null,
    @param:JsonProperty(value = "permissions")
    @get:JsonProperty(value = "permissions")
    val permissions: List<PermissionRepresentationV1>? = null,
    @param:JsonProperty(value = "convertHeicToJpg")
    @get:JsonProperty(value = "convertHeicToJpg")
    val convertHeicToJpg: Boolean? = null,
    @param:JsonProperty(value = "cloudSettings")
    @get:JsonProperty(value = "cloudSettings")
    val cloudSettings: AppCloudSettingsRepresentationV1? = null,
    @param:JsonProperty(value = "cloudNotifications")
    @get:JsonProperty(value = "cloudNotifications")
    val cloudNotifications: Map<String, Boolean>? = null,
    @param:JsonProperty(value = "newsNotifications")
    @get:JsonProperty(value = "newsNotifications")
    val newsNotifications: Map<String, Boolean>? = null,
)
