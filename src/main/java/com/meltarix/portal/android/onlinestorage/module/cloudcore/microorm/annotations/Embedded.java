/*
 * Marker annotation with no elements, kept at runtime and allowed only on fields, so reflection
 * can test for it.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Embedded {
}
