package com.meltarix.portal.android.mail.netid.ui

/**
 * Base type for the UI events handled by NetIdActivity.execute, where the when must cover every
 * subtype.
 */
internal sealed class NetIdSideEffect
