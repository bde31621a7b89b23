/*
 * Supplies a pager with one MailViewFragment per mail in a list and keeps the currently attached
 * fragments so callers can reach them by position. setMailList must run before any page is built,
 * because getItem reads the folder and origin stored there. setSelectedMail then picks the start
 * page. Only the first fragment created for that position is flagged as the initial view.
 */
package com.meltarix.portal.ui.maildetails

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.meltarix.portal.database.orm.Mail
import com.meltarix.portal.model.Folder
import com.meltarix.portal.util.OpenedFrom
import timber.log.Timber

class MailViewFragmentPagerAdapter(
    supportFragmentManager: FragmentManager,
    private val pgaMailIdForTracking: Long
) : FragmentStatePagerAdapter(supportFragmentManager) {

    /**
     * Holds fragments only between instantiateItem and destroyItem, keyed by page position.
     */
    private val registeredFragments = SparseArray<MailViewFragment>()

    private val mailList = mutableListOf<Mail>()

    private var folder: Folder? = null

    private lateinit var folderOfOrigin: OpenedFrom

    /**
     * Stays -1 until setSelectedMail finds a match.
     */
    var selectedPosition = -1
        private set

    override fun getCount(): Int {
        return mailList.size
    }

    fun setMailList(mailList: List<Mail>, folder: Folder, openedFrom: OpenedFrom) {
        this.mailList.clear()
        this.mailList.addAll(mailList)
        this.folder = folder
        this.folderOfOrigin = openedFrom
    }

    /**
     * Sets the given mail as startup item. If the mail is not in the list, no item is selected.
     */
    fun setSelectedMail(selectedMailId: Long) {
        // Searches the current list, so call it after setMailList; for example, ids [7, 9] with 9
        // gives position 1.
        selectedPosition = mailList.indexOfFirst { mail -> mail.id == selectedMailId }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as MailViewFragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /**
     * Never reset, so if the selected page is destroyed and rebuilt, it is created with false.
     */
    private var firstMailViewIsShown = false

    override fun getItem(position: Int): Fragment {
        // A position past the list throws IllegalArgumentException, and reading folderOfOrigin
        // before setMailList throws UninitializedPropertyAccessException.
        require(position < mailList.size)
        Timber.v("getItem %s", position)

        val mail = mailList[position]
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

    fun getFragment(position: Int): MailViewFragment? {
        return registeredFragments[position]
    }
}
