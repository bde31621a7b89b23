/*
 * Empty marker interface that the NetId Dagger component extends; it declares no members.
 */
package com.meltarix.portal.android.mail.netid.di

interface NetIdComponent
