/*
 * Exposes the SmAdi2Communicator an implementing component builds for callers.
 */
package com.meltarix.portal.android.mail.smadi2.di

import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator

interface Smadi2Component {
    fun provideSmAdi2Communicator(): SmAdi2Communicator
}
