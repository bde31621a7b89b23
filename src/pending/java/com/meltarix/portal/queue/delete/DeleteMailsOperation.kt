package com.meltarix.portal.queue.delete

/**
 * Negates unless rolling back: 3 becomes -3, but stays 3 on rollback.
 */
private fun Int.invertIfNot(isRollback: Boolean) = if (isRollback) this else this * -1
