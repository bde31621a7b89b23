package com.meltarix.portal.android.mail.mailutils

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

/**
 * A lazy without locking: read it from one thread only (the main thread for views).
 */
fun <T> lazyUnsync(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * Looks the view up in the activity on first access (after setContentView); [applyBlock] runs once, on that lookup.
 */
fun <ViewT : View> Activity.lazyBindView(@IdRes idRes: Int, applyBlock: ((ViewT) -> Unit)? = null): Lazy<ViewT> =
    lazyUnsync { findViewById<ViewT>(idRes).also { applyBlock?.invoke(it) } }

/**
 * Looks the child view up in this view on first access (after inflation); [applyBlock] runs once, on that lookup.
 */
fun <ViewT : View> View.lazyBindView(@IdRes idRes: Int, applyBlock: (ViewT.() -> Unit)? = null): Lazy<ViewT> =
    lazyUnsync { findViewById<ViewT>(idRes).also { applyBlock?.invoke(it) } }

/**
 * Looks the child view up in [view] on first access.
 */
fun <ViewT : View> lazyBindView(view: View, @IdRes idRes: Int): Lazy<ViewT> =
    lazyUnsync { view.findViewById<ViewT>(idRes) }
