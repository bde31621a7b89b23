/*
 * Adapts a one-argument function into an androidx Observer that passes each changed value to it,
 * with equality and hashing based on that function.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class TrashFragmentSamAndroidxLifecycleObserverClosure0<T>(private val function: Function1<T, Unit>) :
    Observer<T>, FunctionAdapter {
  public override fun equals(other: Any?): Boolean {
    // Matches only Observer adapters whose wrapped functions are equal.
    if (other !is Observer<*> || other !is FunctionAdapter) return false
    if (getFunctionDelegate() != other.getFunctionDelegate()) return false
    return true
  }

  public override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }

  public override fun onChanged(t: T) {
    function.invoke(t)
  }

  override fun getFunctionDelegate(): Function<*> = function
}
