/*
 * Common parcelable type for what a mail list is built from.
 */
package com.meltarix.portal.model

import android.os.Parcelable

sealed interface MailList : Parcelable
