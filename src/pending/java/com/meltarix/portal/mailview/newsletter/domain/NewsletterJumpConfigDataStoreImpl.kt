/*
 * Keeps newsletter jump settings in a Preferences DataStore. Each setting is read as a Flow over
 * the store's data and written through an edit launched in a background coroutine. Reads and
 * writes share only the injected DataStore, so collectors see a value once its edit commits.
 * Setters return before writing, so a read straight after a set may still see the old value.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.meltarix.portal.mailview.di.qualifier.NewsletterJumpDataStore
import com.meltarix.portal.mailview.newsletter.data.NewsletterJumpConfigDataStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The dispatcher runs only the setter coroutines; the read flows run wherever they are collected.
 */
class NewsletterJumpConfigDataStoreImpl(
    @NewsletterJumpDataStore private val dataStore: DataStore<Preferences>,
    private val dispatcher: CoroutineDispatcher,
) : NewsletterJumpConfigDataStore {

    // Writes are launched fire-and-forget; a failing write does not cancel the others.
    private val coroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Each access builds a new mapped Flow. It emits whenever any key in the store changes, even
     * if this value has not.
     */
    override val authorizedUrlTemplate: Flow<String?>
        get() = dataStore.data.map { it[AUTHORIZED_URL_TEMPLATE] }

    override val senderAddresses: Flow<List<String>?>
        get() = dataStore.data.map { it[SENDER_ADDRESSES] }

    override val serviceId: Flow<String?>
        get() = dataStore.data.map { it[SERVICE_ID] }

    override val sharedLoginAuthorizedUrlTemplate: Flow<String?>
        get() = dataStore.data.map { it[SHARED_LOGIN_AUTHORIZED_URL_TEMPLATE] }

    override val sourceUrlPattern: Flow<String?>
        get() = dataStore.data.map { it[SOURCE_URL_PATTERN] }

    override val targetUrlPattern: Flow<String?>
        get() = dataStore.data.map { it[TARGET_URL_PATTERN] }

    /**
     * Null means the toggle was never written, which is not the same as false.
     */
    override val isFeatureToggled: Flow<Boolean?>
        get() = dataStore.data.map { it[FEATURE_TOGGLED] }

    /**
     * The empty let discards the launched Job so the function returns Unit. Callers therefore
     * cannot await, cancel or observe the write.
     */
    override fun setAuthorizedUrlTemplate(template: String): Unit =
        coroutineScope.launch {
            // DataStore applies the lambda to a mutable copy and commits it atomically.
            dataStore.edit { it[AUTHORIZED_URL_TEMPLATE] = template }
        }.let { }

    override fun setAuthorizedUrlTemplateForSharedLogin(template: String): Unit =
        coroutineScope.launch {
            dataStore.edit { it[SHARED_LOGIN_AUTHORIZED_URL_TEMPLATE] = template }
        }.let { }

    override fun setFeatureToggled(enabled: Boolean): Unit =
        coroutineScope.launch {
            dataStore.edit { it[FEATURE_TOGGLED] = enabled }
        }.let { }

    override fun setSenderAddresses(addresses: List<String>): Unit =
        coroutineScope.launch {
            dataStore.edit { it[SENDER_ADDRESSES] = addresses }
        }.let { }

    override fun setServiceId(serviceId: String): Unit =
        coroutineScope.launch {
            // On a multi-threaded dispatcher, two quick calls may commit in either order, so the
            // last call is not sure to win.
            dataStore.edit { it[SERVICE_ID] = serviceId }
        }.let { }

    override fun setSourceUrlPattern(pattern: String): Unit =
        coroutineScope.launch {
            dataStore.edit { it[SOURCE_URL_PATTERN] = pattern }
        }.let { }

    override fun setTargetUrlPattern(pattern: String): Unit =
        coroutineScope.launch {
            dataStore.edit { it[TARGET_URL_PATTERN] = pattern }
        }.let { }
}
