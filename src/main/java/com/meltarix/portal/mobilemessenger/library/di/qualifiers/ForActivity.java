/*
 * Runtime-retained qualifier, not documented, used to tell apart bindings of one type.
 */
package com.meltarix.portal.mobilemessenger.library.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForActivity {
}
