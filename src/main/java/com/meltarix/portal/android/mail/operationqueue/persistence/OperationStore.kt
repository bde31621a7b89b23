/*
 * Persists queued operations as rows in a Room table and rebuilds them later. store serialises the
 * operation's data to JSON, inserts it and writes the new row id back onto the operation. remove
 * deletes that row by id. getOperations reads every row and hands each to the OperationFactory,
 * dropping rows for which the factory returns null.
 */
package com.meltarix.portal.android.mail.operationqueue.persistence

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.portal.android.mail.operationqueue.Operation
import com.meltarix.portal.android.mail.operationqueue.OperationFactory
import java.util.Objects

/**
 * This class stores operations as entries to a database so that they can be recreated, if needed.
 */
class OperationStore(
    private val operationStoreDao: OperationStoreDao,
    private val operationFactory: OperationFactory
) {
    /**
     * Built on first use; unknown JSON properties are ignored rather than failing, so stored JSON
     * with extra fields still reads.
     */
    private val objectMapper: ObjectMapper by lazy {
        val objectMapper = ObjectMapper().registerKotlinModule()
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        objectMapper
    }

    /**
     * The entity id 0 lets Room assign a fresh row id, which becomes operation.id; under the
     * IGNORE strategy a conflicting insert yields -1 instead.
     */
    @Throws(JsonProcessingException::class)
    fun store(operation: Operation<*>): Operation<*> = operation.apply {
        operation.id =
            operationStoreDao.insertCommand(
                OperationStoreEntity(
                    0L, operation.type,
                    Objects.requireNonNull(objectMapper.writeValueAsString(operation.data))
                )
            )
    }

    fun remove(operation: Operation<*>) {
        operationStoreDao.deleteCommand(OperationStoreEntity(operation.id, operation.type, ""))
    }

    @Throws(JsonProcessingException::class)
    fun getOperations(): List<Operation<*>> =
        operationStoreDao.getAllCommands().mapNotNull { commandStoreEntity: OperationStoreEntity ->
            operationFactory.recreateOperation(commandStoreEntity)
        }
}
