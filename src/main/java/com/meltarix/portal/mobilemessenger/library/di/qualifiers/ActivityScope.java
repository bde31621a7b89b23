/*
 * Scope annotation: bindings marked with it live once per component of this scope.
 */
package com.meltarix.portal.mobilemessenger.library.di.qualifiers;

import javax.inject.Scope;

@Scope
public @interface ActivityScope {
}
