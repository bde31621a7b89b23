/*
 * Builds CocosType values describing CocosRestResponse wrapped around a plain class, a map-like
 * type or a collection-like type. All three use Jackson's shared default TypeFactory. For example,
 * constructListType(List::class.java, String::class.java) describes
 * CocosRestResponse<List<String>>, and CocosBackend then reads lookup responses into that shape.
 */
package com.meltarix.portal.android.cocos

import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.cocos.model.CocosRestResponse
import java.util.Objects
import kotlin.jvm.JvmStatic

class TypeConstructor {
    companion object {

        @JvmStatic
        fun constructMapType(mapClass: Class<*>, keyClass: Class<*>, valueClass: Class<*>): CocosType {
            val typeFactory = TypeFactory.defaultInstance()
            // The map type is nested as the single type argument of CocosRestResponse.
            val type = typeFactory
                .constructParametricType(
                    CocosRestResponse::class.java,
                    typeFactory.constructMapLikeType(mapClass, keyClass, valueClass)
                )

            return CocosType(Objects.requireNonNull(type))
        }

        @JvmStatic
        fun constructType(clazz: Class<*>): CocosType {
            val typeFactory = TypeFactory.defaultInstance()
            val type = typeFactory.constructParametricType(
                CocosRestResponse::class.java, clazz
            )

            return CocosType(Objects.requireNonNull(type))
        }

        @JvmStatic
        fun constructListType(listClass: Class<*>, valueClass: Class<*>): CocosType {
            val typeFactory = TypeFactory.defaultInstance()
            val type = typeFactory.constructParametricType(
                CocosRestResponse::class.java,
                typeFactory.constructCollectionLikeType(listClass, valueClass)
            )

            return CocosType(Objects.requireNonNull(type))
        }
    }
}
