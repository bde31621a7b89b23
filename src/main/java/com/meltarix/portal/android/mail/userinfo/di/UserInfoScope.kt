package com.meltarix.portal.android.mail.userinfo.di

import javax.inject.Scope

/**
 * The scope annotation we use for dependency injection inside the user info module,
 * to make sure that each class is just instantiated once.
 */
@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class UserInfoScope
