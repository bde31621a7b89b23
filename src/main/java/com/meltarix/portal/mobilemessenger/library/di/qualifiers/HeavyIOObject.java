/*
 * Method-only marker kept in class files but not visible to reflection; it is neither qualifier
 * nor scope.
 */
package com.meltarix.portal.mobilemessenger.library.di.qualifiers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface HeavyIOObject {
}
