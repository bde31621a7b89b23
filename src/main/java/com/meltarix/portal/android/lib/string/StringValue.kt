/*
 * Holds text whose final form is produced later, from a string resource, a plural resource or a
 * literal format string, each with format arguments. Calling resolve with Resources or a Context
 * builds the String. Any argument that is itself a StringValue is resolved first, with the same
 * source, so values can nest. Outside this module, the companion factories are the only way to
 * build the variants, because their constructors are internal.
 */
package com.meltarix.portal.android.lib.string

import android.content.Context
import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.platform.LocalResources
import kotlin.jvm.JvmName
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Represents a string which needs to get formatted at a later point in time.
 *
 * It may get obtained from a Resource, a plural Resource or simply by a text.
 */
@Immutable
sealed interface StringValue {
    @Immutable
    @ConsistentCopyVisibility
    data class Resource internal constructor(
        val resId: Int,
        val formatArgs: List<Any?> = emptyList()
    ) : StringValue

    @Immutable
    @ConsistentCopyVisibility
    data class PluralResource internal constructor(
        val resId: Int,
        val quantity: Int,
        val formatArgs: List<Any?> = emptyList()
    ) : StringValue

    @Immutable
    @ConsistentCopyVisibility
    data class Text internal constructor(
        val value: String,
        val formatArgs: List<Any?> = emptyList()
    ) : StringValue

    /**
     * Reads LocalResources.current, so this property can only be read during composition.
     */
    @get:Composable
    val text: String
        get() = resolve(resources = LocalResources.current)

    @Deprecated("Use resolve(Resources) instead.")
    fun resolve(context: Context): String = when (this) {
        is Resource -> {
            val args = formatArgs.resolveArgs { it.resolve(context) }
            context.getString(resId, *args)
        }
        is PluralResource -> {
            val args = formatArgs.resolveArgs { it.resolve(context) }
            context.resources.getQuantityString(resId, quantity, *args)
        }
        is Text -> {
            val args = formatArgs.resolveArgs { it.resolve(context) }
            value.format(*args)
        }
    }

    fun resolve(resources: Resources): String = when (this) {
        is Resource -> {
            val args = formatArgs.resolveArgs { it.resolve(resources) }
            resources.getString(resId, *args)
        }
        is PluralResource -> {
            val args = formatArgs.resolveArgs { it.resolve(resources) }
            // The quantity only selects the plural form and is not passed as a format argument, so
            // it must also appear in formatArgs if the string displays it.
            resources.getQuantityString(resId, quantity, *args)
        }
        is Text -> {
            val args = formatArgs.resolveArgs { it.resolve(resources) }
            // Kotlin's String.format uses the default locale, which can differ from the locale of
            // the resources.
            value.format(*args)
        }
    }

    /**
     * Null arguments are dropped before formatting, so later ones shift left: [null, "a"] becomes
     * ["a"], which then fills %1$s.
     */
    private fun List<Any?>.resolveArgs(resolve: (StringValue) -> String) = filterNotNull()
        .map { if (it is StringValue) resolve(it) else it }.toTypedArray()

    /**
     * Null arguments cannot come through these factories, because their varargs take only non-null
     * Any.
     */
    companion object {
        @JvmStatic
        @JvmOverloads
        fun of(
            @StringRes value: Int,
            vararg formatArgs: Any
        ): StringValue = Resource(value, formatArgs.toList())

        @JvmStatic
        @JvmOverloads
        fun of(
            @PluralsRes value: Int,
            quantity: Int,
            vararg formatArgs: Any
        ): StringValue = PluralResource(value, quantity, formatArgs.toList())

        @JvmStatic
        fun of(
            value: String,
            vararg formatArgs: Any
        ): StringValue = Text(value, formatArgs.toList())
    }
}
