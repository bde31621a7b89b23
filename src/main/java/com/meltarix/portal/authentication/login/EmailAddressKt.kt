/*
 * Gives any string the domain after its first "@", or an empty string.
 */
@file:JvmName("EmailAddressKt")

package com.meltarix.portal.authentication.login

fun String.extractDomain() = EmailAddress(this).domain
