/*
 * A key function that returns null for any item, so it supplies no key.
 */
package com.meltarix.portal.android.mail.recategorization.ui

object RecategorizationItemsDefaultKey : Function1<Any, Nothing?> {
  override operator fun invoke(it: Any): Nothing? = null

}
