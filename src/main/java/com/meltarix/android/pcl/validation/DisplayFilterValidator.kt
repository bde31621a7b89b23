package com.meltarix.android.pcl.validation

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.io.IOException
import timber.log.Timber

/**
 * Subclasses of this class are responsible for checking if certain PCL is valid.
 */
abstract class DisplayFilterValidator<T>(private val type: Class<T>) {

    private val objectMapper = ObjectMapper().apply {
        // Unknown JSON properties fail parsing, so a filter with an unexpected field counts as
        // invalid rather than being partly read.
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, true)
        registerModule(KotlinModule.Builder().build())
    }

    /**
     * Validate if a raw JSON string represents a display filter.
     * @see [isValid]
     */
    suspend fun checkValid(rawJson: String, displayCount: Int, tag: String?): Boolean {
        return try {
            val displayFilter = objectMapper.readValue(rawJson, type)
            isValid(displayFilter, displayCount, tag)
        } catch (e: IOException) {
            // Unknown properties only log a warning, while other parse or IO failures log an
            // error; both return false.
            if (e is UnrecognizedPropertyException) {
                Timber.w(e, "Failed parsing filter")
            } else {
                Timber.e(e, "Failed parsing filter")
            }
            false
        }
    }

    /**  Check properties of the display filter */
    abstract suspend fun isValid(displayFilter: T, displayCount: Int, tag: String?): Boolean
}
