/*
 * Maps an index to the key that the key function gives for the item at that index.
 */
package com.meltarix.portal.android.mail.recategorization.ui

class RecategorizationItemsKeyMapper(
  private val key: Function1<Any?, Any>,
  private val items: List<Any>
) : Function1<Int, Any> {
  override operator fun invoke(index: Int): Any = key.invoke(items.get(index))
}
