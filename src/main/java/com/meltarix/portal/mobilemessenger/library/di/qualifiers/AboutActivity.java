/*
 * Documented, runtime-retained qualifier that keeps bindings of one type tagged with it apart from
 * untagged ones.
 */
package com.meltarix.portal.mobilemessenger.library.di.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AboutActivity {
}
