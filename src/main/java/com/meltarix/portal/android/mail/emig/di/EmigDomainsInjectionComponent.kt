/*
 * Ties EmigDomainsComponent to EmigDomainsScope, the scope of this feature's scoped providers.
 */
package com.meltarix.portal.android.mail.emig.di

import com.meltarix.portal.android.mail.emig.EmigDomainsComponent

@EmigDomainsScope
interface EmigDomainsInjectionComponent : EmigDomainsComponent
