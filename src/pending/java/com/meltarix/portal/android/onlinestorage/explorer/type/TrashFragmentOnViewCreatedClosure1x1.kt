/*
 * Forwards each TopAppBarEvent collected from a flow to the held TrashFragment's onTopAppBarEvent.
 * Equality and hash code come from a reference to that method bound to the fragment, so collectors
 * wrapping the same fragment compare equal.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class TrashFragmentOnViewCreatedClosure1x1(private val tmp0: TrashFragment) :
    FlowCollector<TopAppBarEvent>, FunctionAdapter {
  override suspend fun emit(value: TopAppBarEvent) {
    tmp0.onTopAppBarEvent(value)
  }

  public override fun equals(other: Any?): Boolean {
    if (other !is FlowCollector<*> || other !is FunctionAdapter) return false
    if (getFunctionDelegate() != other.getFunctionDelegate()) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = getFunctionDelegate().hashCode()
    return result
  }

  /**
   * A new reference is built on every call, so comparisons rely on its value equality over
   * receiver and method rather than identity.
   */
  override fun getFunctionDelegate(): Function<*> =
      AdaptedFunctionReference(
          2,
          tmp0,
          TrashFragment::class.java,
          "onTopAppBarEvent",
          "onTopAppBarEvent(Lcom/meltarix/portal/android/lib/moduleintegrator/host/model/appbar/TopAppBarEvent;)V",
          4,
      )
}
