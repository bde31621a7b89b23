/*
 * Adapts a plain function to a lifecycle Observer, passing each changed value straight through.
 */
package com.meltarix.portal.news

import androidx.lifecycle.Observer

internal class NewsFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)
}
