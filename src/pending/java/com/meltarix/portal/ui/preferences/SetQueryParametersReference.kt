/*
 * Wraps EntryPointManager.setQueryParameters as a one-argument function bound to a receiver;
 * invoke casts that receiver to EntryPointManager, so any other receiver fails with
 * ClassCastException.
 */
package com.meltarix.portal.ui.preferences

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointQueryParameter

import kotlin.jvm.internal.FunctionReferenceImpl

private class SetQueryParametersReference(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    EntryPointManager::class.java,
    "setQueryParameters",
    "setQueryParameters(Ljava/util/List;)V",
    0
), Function1<List<EntryPointQueryParameter>, Unit> {
    override fun invoke(p1: List<EntryPointQueryParameter>) {
        (this.receiver as EntryPointManager).setQueryParameters(p1)
    }
}
