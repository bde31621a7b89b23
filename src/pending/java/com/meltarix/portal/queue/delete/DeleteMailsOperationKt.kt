/*
 * Negates an Int unless rollback is requested.
 */
package com.meltarix.portal.queue.delete

/**
 * Example: 3.invertIfNot(false) is -3, 3.invertIfNot(true) is 3.
 */
internal fun Int.invertIfNot(isRollback: Boolean) = if (isRollback) this else -this
