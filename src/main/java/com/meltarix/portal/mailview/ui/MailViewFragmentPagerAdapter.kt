package com.meltarix.portal.mailview.ui

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.model.Folder
import timber.log.Timber

/**
 * Pager adapter that creates a MailViewFragment for each mail of the list.
 * It keeps the folder the mails belong to and the folder the mail view was opened from.
 */
class MailViewFragmentPagerAdapter(
	supportFragmentManager: FragmentManager, private val pgaMailIdForTracking:Long,
	private val adapterInitialized: () -> Unit
) : FragmentStatePagerAdapter(supportFragmentManager) {
	/**
	 * SparseArray which holds the registered Fragments.
	 */
	private val registeredFragments = SparseArray<MailViewFragment>()

	private lateinit var folder: Folder
	private lateinit var folderOfOrigin: OpenedFrom

	private val mailList: MutableList<Mail> = ArrayList()

	var selectedPosition = -1
		private set

	override fun getCount(): Int = this.mailList.size

	private var firstMailViewIsShown = false

	/**
	 * Must run before any getItem call, because folder and folderOfOrigin are lateinit and are
	 * read when fragments are built.
	 */
	fun setMailList(mailList: List<@JvmSuppressWildcards Mail>, folder: Folder, openedFrom: OpenedFrom) {
		this.mailList.clear()
		this.mailList.addAll(mailList)

		this.folder = folder
		folderOfOrigin = openedFrom
	}

	fun setSelectedMail(selectedMailId: Long) {
		// Gives -1 when no mail has this id.
		selectedPosition = mailList.indexOfFirst { it.id == selectedMailId }
	}

	/**
	 * Checks if the fragment at the current position and its surround indices are initialized.
	 * If so, invokes adapterInitialized.
	 * This operation is called whenever a new fragment is added to the adapter.
	 */
	private fun checkCurrentPositionFragmentsInitialized() {
		// Clamps neighbours into range and de-duplicates. For example, with 5 mails and
		// selectedPosition 0, this yields {0, 1}. A position of -1 clamps to 0.
		val indicesAroundSelected =
			listOf(selectedPosition - 1, selectedPosition, selectedPosition + 1)
				.map { index ->
					index.coerceIn(mailList.indices)
				}.toSet()

		// The return exits the whole method, so adapterInitialized runs only once every index is
		// registered. Because this runs on each instantiation, the callback can fire more than
		// once.
		indicesAroundSelected.forEach { index ->
			if (registeredFragments.indexOfKey(index) < 0) return
		}
		adapterInitialized()
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val fragment = super.instantiateItem(container, position) as MailViewFragment
		registeredFragments.put(position, fragment)
		checkCurrentPositionFragmentsInitialized()
		return fragment
	}

	override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
		// Unregister first, so getFragment never hands out a fragment being destroyed.
		registeredFragments.remove(position)
		super.destroyItem(container, position, `object`)
	}

	override fun getItem(position: Int): Fragment {
		require(position < mailList.size)
		Timber.v("getItem %s", position)

		val mail = mailList[position]


		// Only the first fragment built for the selected position gets true. Later recreations of
		// that page get false.
		return if (!firstMailViewIsShown && selectedPosition == position) {
			firstMailViewIsShown = true
			MailViewFragment.newInstance(
				mail,
				true,
				folder,
				folderOfOrigin,
				pgaMailIdForTracking
			)
		} else {
			MailViewFragment.newInstance(
				mail,
				false,
				folder,
				folderOfOrigin,
				pgaMailIdForTracking
			)
		}
	}

	fun getFragment(position: Int) = registeredFragments.get(position)
}
