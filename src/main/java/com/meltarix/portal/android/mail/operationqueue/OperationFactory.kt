/*
 * Rebuilds operations from stored entities. The subclass picks the data class, Jackson decodes the
 * stored JSON into it, and the subclass then builds the operation. The stored id is copied onto
 * the result. A null from either subclass hook makes the whole result null.
 */
package com.meltarix.portal.android.mail.operationqueue

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreEntity

abstract class OperationFactory {

    private val mapper by lazy {
        ObjectMapper()
            .also {
                // Lets stored JSON with extra fields still decode.
                it.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                // Needed so Kotlin classes without default constructors can be decoded.
                it.registerKotlinModule()
            }
    }

    fun recreateOperation(operationStoreEntity: OperationStoreEntity): Operation<out OperationData>? {
        val recreatedData = recreateData(operationStoreEntity) ?: return null
        val operation = createOperation(operationStoreEntity, recreatedData) ?: return null

        operation.id = operationStoreEntity.id

        return operation
    }

    private fun recreateData(operationStoreEntity: OperationStoreEntity): OperationData? {
        val dataClass = mapOperationDataClass(operationStoreEntity) ?: return null
        return mapper.readValue(operationStoreEntity.dataJson, dataClass)
    }

    abstract fun mapOperationDataClass(operationStoreEntity: OperationStoreEntity): Class<out OperationData>?

    abstract fun createOperation(operationStoreEntity: OperationStoreEntity, operationData: OperationData): Operation<out OperationData>?
}
