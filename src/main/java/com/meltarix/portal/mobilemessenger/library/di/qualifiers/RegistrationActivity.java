/*
 * Documented, runtime-retained qualifier that separates bindings of one type tagged with it from
 * others.
 */
package com.meltarix.portal.mobilemessenger.library.di.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface RegistrationActivity {
}
