/*
 * Persists queued operations in a Room table. store serializes an operation's data to JSON with
 * Jackson, inserts a row and writes the generated row id back onto the operation. remove deletes
 * by that id, so it relies on operation.id holding the id that insertCommand returned.
 * getOperations rebuilds each stored row into an operation through OperationFactory.
 */
package com.meltarix.portal.queue.persistence

import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.portal.queue.Operation
import com.meltarix.portal.queue.OperationFactory
import javax.inject.Inject

class OperationStore @Inject constructor(private val operationStoreDao: OperationStoreDao,
                                         private val operationFactory: OperationFactory) {

    private val objectMapper = ObjectMapper().registerKotlinModule()

    init {
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
    }

    @Throws(JsonProcessingException::class)
    fun store(operation: Operation<*>): Operation<*> {
        val operationType = operation.type
        val dataJson = objectMapper.writeValueAsString(operation.data)
        val longId = operationStoreDao.insertCommand(OperationStoreEntity(operationType = operationType, dataJson = dataJson))
        operation.id = longId
        return operation
    }

    fun remove(operation: Operation<*>) {
        // Room's @Delete matches rows on the primary key, so the empty dataJson placeholder does
        // not affect which row is removed.
        operationStoreDao.deleteCommand(OperationStoreEntity(operation.id, operation.type, ""))
    }

    @Throws(JsonParseException::class, JsonMappingException::class)
    fun getOperations(): List<Operation<*>> {
        return operationStoreDao.allCommands
                .map { operationFactory.createOperation(it) }
    }
}
