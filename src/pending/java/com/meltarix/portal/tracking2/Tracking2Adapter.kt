package com.meltarix.portal.tracking2

/**
 * Client feature name for eSIM; must match the exact string the receiving side expects.
 */
const val ESIM_CLIENT_FEATURE = "eSIM"
