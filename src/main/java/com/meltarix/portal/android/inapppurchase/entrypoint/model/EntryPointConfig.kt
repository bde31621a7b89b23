package com.meltarix.portal.android.inapppurchase.entrypoint.model

/**
 * As a data object it has one instance; equality and toString need no fields.
 */
internal data object EntryPointConfig // add properties in case it's needed
