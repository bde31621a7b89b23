/*
 * Names the private preferences file that provideConfigHandlerSharedPreferences opens.
 */
package com.meltarix.portal.mail.maillist.di

internal const val CONFIG_HANDLER_PREFERENCES = "ForceUpdateLibTools.AppSpecificConfig"
