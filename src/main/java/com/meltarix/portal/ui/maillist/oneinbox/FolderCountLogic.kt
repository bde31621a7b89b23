/*
 * Formats a new-mail count as badge text: 5 gives "5", 9 or more "9+".
 */
package com.meltarix.portal.ui.maillist.oneinbox

fun Int.toNewMailsCountString() = if (this < 9) this.toString() else "9+"
