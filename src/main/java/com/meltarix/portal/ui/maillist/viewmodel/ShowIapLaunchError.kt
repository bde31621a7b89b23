package com.meltarix.portal.ui.maillist.viewmodel

import android.app.Activity
import android.widget.Toast

import com.meltarix.portal.android.inapppurchase.api.model.IapLaunchFailure
import com.meltarix.portal.mail.R

import timber.log.Timber

private fun Activity.showIapLaunchError(e: Throwable) {
  if (e is IapLaunchFailure.ObfuscatedUuidNotAvailable) {
    Toast.makeText(
      applicationContext,
      R.string.iap_error_user_id_empty,
      Toast.LENGTH_SHORT
    ).show()
  } else {
    Timber.w(e)
  }
}
