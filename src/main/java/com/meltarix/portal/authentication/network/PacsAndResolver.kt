/*
 * Bundles a PacExposer and a ScopeResolver into one value with equality and copy.
 */
package com.meltarix.portal.authentication.network

import com.meltarix.portal.android.lib.mobilecontext.ScopeResolver
import com.meltarix.portal.android.lib.rest.PacExposer

data class PacsAndResolver(
    val pacExposer: PacExposer,
    val scopeResolver: ScopeResolver,
)
