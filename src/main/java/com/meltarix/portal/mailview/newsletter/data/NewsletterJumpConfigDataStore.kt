/*
 * Declares a store of newsletter jump settings, each exposed as a Flow for observing and paired
 * with a setter that returns nothing.
 */
package com.meltarix.portal.mailview.newsletter.data

import kotlinx.coroutines.flow.Flow

interface NewsletterJumpConfigDataStore {

    val isFeatureToggled: Flow<Boolean>

    fun setFeatureToggled(isFeatureToggled: Boolean)

    /**
     * Held as a list, so several sender addresses can be stored together.
     */
    val senderAddresses: Flow<List<String>>

    fun setSenderAddresses(senderAddresses: List<String>)

    val authorizedUrlTemplate: Flow<String>

    fun setAuthorizedUrlTemplate(authorizedUrlTemplate: String)

    /**
     * Kept separate from authorizedUrlTemplate, so shared login can hold its own template.
     */
    val sharedLoginAuthorizedUrlTemplate: Flow<String>

    fun setAuthorizedUrlTemplateForSharedLogin(authorizedUrlTemplate: String)

    val serviceId: Flow<String>

    fun setServiceId(serviceId: String)

    val sourceUrlPattern: Flow<String>

    fun setSourceUrlPattern(sourceUrlPattern: String)

    val targetUrlPattern: Flow<String>

    fun setTargetUrlPattern(targetUrlPattern: String)
}
