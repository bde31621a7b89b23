package com.meltarix.portal.android.mail.welcometour.di

/**
 * Declares an empty internal class with no members or annotations.
 */
internal class WelcomeTourProvisioningModule
