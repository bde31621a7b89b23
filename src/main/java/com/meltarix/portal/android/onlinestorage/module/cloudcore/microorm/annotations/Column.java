/*
 * Field annotation kept at runtime, so reflection can read its string value plus the readonly and
 * treatNullAsDefault flags, both false unless set.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    String value();

    boolean readonly() default false;

    boolean treatNullAsDefault() default false;
}
