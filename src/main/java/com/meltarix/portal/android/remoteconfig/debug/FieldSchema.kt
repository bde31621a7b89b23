package com.meltarix.portal.android.remoteconfig.debug

import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.primaryConstructor

/**
 * Schema of a remote config model field, analyzed from the [KType] of its constructor parameter.
 */
sealed interface FieldSchema {
    /**
     * A scalar value (Boolean, String, Int, Long, Float or Double) of a single declared [type].
     *
     * @property type Declared scalar type
     */
    data class Primitive(
        val type: ConfigFieldType,
    ) : FieldSchema

    /**
     * A list whose elements share the declared [element] schema.
     *
     * @property element Schema of the element type
     */
    data class ListOf(
        val element: FieldSchema,
    ) : FieldSchema

    /**
     * A class used as a (nested) object.
     *
     * @property properties Ordered description of the class fields
     */
    data class Obj(
        val properties: List<Property>,
    ) : FieldSchema

    /**
     * A field that cannot be described statically.
     */
    data object Unsupported : FieldSchema

    companion object {
        private val primitiveTypes: Map<KClass<*>, ConfigFieldType> =
            mapOf(
                Boolean::class to ConfigFieldType.BOOLEAN,
                String::class to ConfigFieldType.STRING,
                Int::class to ConfigFieldType.INT,
                Long::class to ConfigFieldType.LONG,
                Double::class to ConfigFieldType.DOUBLE,
                Float::class to ConfigFieldType.FLOAT,
            )

        // Objects may nest only once
        private const val MAX_DEPTH = 1

        /**
         * Analyzes a [type] and resolves it to its schema.
         *
         * The [KClass] the type denotes is inspected; types without a class classifier are unsupported.
         * List elements are analyzed at the same depth as the list itself.
         *
         * @param type Type to analyze
         * @param depth Current nested object depth; anything deeper than [MAX_DEPTH] is considered unsupported
         * @return Resolved schema
         */
        fun from(
            type: KType,
            depth: Int = 0,
        ): FieldSchema {
            // Depth counts object nesting. A class read at depth 0 reads its parameters at 1, and
            // an object among them reads its own at 2. At 2 every field, even a scalar, resolves
            // to Unsupported.
            if (depth > MAX_DEPTH) return Unsupported
            // Type parameters and other non-class classifiers cannot be inspected, so they stop
            // here.
            val classifier = type.classifier as? KClass<*> ?: return Unsupported
            // Scalars are matched before List and object handling, so String and the boxed numbers
            // are never treated as constructor-based objects.
            primitiveTypes[classifier]?.let { return Primitive(it) }
            if (classifier == List::class) {
                // A star projection has no argument type, so List<*> is unsupported.
                val element = type.arguments.firstOrNull()?.type ?: return Unsupported
                // Depth is not increased for a list, so List<T> nests objects exactly as T alone
                // would.
                return ListOf(from(element, depth))
            }
            return objectSchema(classifier, depth)
        }

        private fun objectSchema(
            classifier: KClass<*>,
            depth: Int,
        ): FieldSchema {
            // Enums as well as private and protected classes are not supported.
            if (classifier.java.isEnum || classifier.isHiddenFromReflection()) return Unsupported
            // Without a primary constructor there is no parameter list to derive fields and keys
            // from.
            val constructor = classifier.primaryConstructor ?: return Unsupported
            val properties =
                buildList {
                    for (parameter in constructor.parameters) {
                        // The key falls back to the parameter name when no @JsonProperty is
                        // present or its value is empty.
                        add(
                            Property(
                                // An unnamed parameter makes the whole object unsupported
                                name = parameter.name ?: return Unsupported,
                                key =
                                    parameter.annotations
                                        .filterIsInstance<JsonProperty>()
                                        .firstOrNull()
                                        ?.value
                                        ?.takeIf { it.isNotEmpty() }
                                        ?: parameter.name.orEmpty(),
                                schema = from(parameter.type, depth + 1),
                                nullable = parameter.type.isMarkedNullable,
                            ),
                        )
                    }
                }
            // If any field of the object is unsupported, the whole object is unsupported
            if (properties.isNotEmpty() && properties.any { !it.schema.isSupported() }) return Unsupported
            // A constructor without parameters yields an Obj with an empty property list, which
            // counts as supported.
            return Obj(properties)
        }
    }

    /**
     * One field of a [Obj] class.
     *
     * @property name Constructor parameter name
     * @property key Name with the `@JsonProperty` value applied
     * @property schema Schema of the field
     * @property nullable Whether the field is marked as nullable
     */
    data class Property(
        val name: String,
        val key: String,
        val schema: FieldSchema,
        val nullable: Boolean,
    )
}
