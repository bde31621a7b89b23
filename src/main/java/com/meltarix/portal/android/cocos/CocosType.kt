/*
 * Carries the Jackson type that CocosBackend deserializes responses into.
 */
package com.meltarix.portal.android.cocos

import com.fasterxml.jackson.databind.JavaType

class CocosType(val javaType: JavaType)
