package com.meltarix.portal.android.inapppurchase.helper

/**
 * Names the log tag of the facade validation errors (see [logError]).
 */
internal class ValidationSdk
