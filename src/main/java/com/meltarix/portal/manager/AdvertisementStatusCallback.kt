/*
 * Maps a boolean to an advertisement status code: true gives 2, false gives 1.
 */
package com.meltarix.portal.manager

fun Boolean.asAdvertisementStatus(): Int = if (this) 2 else 1
