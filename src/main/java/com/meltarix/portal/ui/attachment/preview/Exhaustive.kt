package com.meltarix.portal.ui.attachment.preview

/**
 * Turns a `when` into an expression, so the compiler insists that every branch is covered.
 */
internal fun <T> T.exhaustive(): T = this
