/*
 * Scope annotation for bindings shared once per netId component.
 */
package com.meltarix.portal.android.mail.netid

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class NetIdScope
