/*
 * Scope annotation: bindings marked with it live once per component carrying this scope.
 */
package com.meltarix.portal.mobilemessenger.library.di.qualifiers;

import javax.inject.Scope;

@Scope
public @interface ChatScope {
}
