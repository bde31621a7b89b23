/*
 * Runtime-retained scope that ties a binding's single instance to one MailHostApiComponent.
 */
package com.meltarix.portal.modules.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MailHostApiScope {
}
