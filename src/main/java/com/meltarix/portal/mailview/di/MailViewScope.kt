package com.meltarix.portal.mailview.di

import javax.inject.Scope

/**
 * Marks bindings of the mail view injection component that exist once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MailViewScope
