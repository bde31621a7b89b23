/*
 * Scrolls the shopping list to the top when a new item appears first after a submission. It does
 * not scroll if the user has scrolled down past a threshold or if the fragment was destroyed since
 * the last pull to refresh. Flags, the summed scroll distance and the previous first two ids live
 * in the state object taken from the provider at construction. onFragmentViewCreated attaches the
 * list and a scroll listener, onFragmentDestroy detaches both, and onFragmentPullToRefresh resets
 * the flags.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import android.content.res.Resources
import android.util.TypedValue

import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.android.mail.trackandtrace.Mail
import com.meltarix.portal.android.mail.trackandtrace.Order
import com.meltarix.portal.android.mail.trackandtrace.Shippable

/**
 * Provides functionality to automatically scroll to top of the recyclerView, whenever a new shippable is added at top position.
 * Does not scroll if:
 *      * User intentionally scrolled down or
 *      * New shippable gets added at nth position (n > 1).
 */
class ShoppingListAutoScrollHandler(
        autoScrollStateProvider: AutoScrollStateProvider
) {

    private var currentState = autoScrollStateProvider.provide()

    /**
     * Null before onFragmentViewCreated and after onFragmentDestroy; while null, scrolling and
     * listener setup do nothing.
     */
    private var shoppingListRecyclerView: RecyclerView? = null

    /**
     * Converts dp to pixels using the system display metrics; for example, 120 dp at density 2.0
     * gives 240 px.
     */
    private fun getToPx(value: Number) = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics
    )

    /**
     * If any id is missing, a new top item counts only when the new pair has fewer nulls: old (A,
     * null) and new (B, A) gives 0 < 1, which is true. With all four ids present, the result is
     * true only if the new first id matches neither old id: old (A, B) with new (C, A) is true,
     * and with new (B, C) it is false.
     */
    fun hasNewShippableAppearedOnTop(firstId: String?, secondId: String?): Boolean =
            (countNulls(firstId, secondId) to countNulls(
                    currentState.firstIdFromLastSubmission,
                    currentState.secondIdFromLastSubmission
            ))
                    .let { (newDataNils, prevDataNils) ->
                        if (newDataNils != 0 || prevDataNils != 0) {
                            newDataNils < prevDataNils
                        } else {
                            firstId != currentState.firstIdFromLastSubmission &&
                                    firstId != currentState.secondIdFromLastSubmission
                        }
                    }

    /**
     * Shippables other than Order and Mail yield null and count as missing.
     */
    private fun getId(it: Shippable) = when (it) {
        is Order -> it.orderId
        is Mail -> it.mailId.toString()
        else -> null
    }

    /**
     * The ids are stored even when no scroll happens, so the next call compares against the latest
     * submission.
     */
    fun eventuallyScrollToTop(firstShippable: Shippable?, secondShippable: Shippable?) {
        val firstId = if (firstShippable == null) null else getId(firstShippable)
        val secondId = if (secondShippable == null) null else getId(secondShippable)

        if (firstId != null &&
                secondId != null &&
                !currentState.userScrolledDownABit &&
                !currentState.fragmentDestroyedSincePullToRefresh &&
                hasNewShippableAppearedOnTop(firstId, secondId)) {
            shoppingListRecyclerView?.scrollToPosition(0)
        }

        currentState.firstIdFromLastSubmission = firstId
        currentState.secondIdFromLastSubmission = secondId
    }

    private fun countNulls(x: String?, y: String?): Int =
            (if (x == null) 1 else 0) + if (y == null) 1 else 0

    /**
     * Should be called after the shopping list fragment's view has been created.
     */
    fun onFragmentViewCreated(recyclerView: RecyclerView) {
        shoppingListRecyclerView = recyclerView

        // Skips adding the listener once the user has scrolled down; reListenToUserScroll adds it
        // again after the flag is reset.
        if (!currentState.userScrolledDownABit) {
            addUserScrollDownListener(shoppingListRecyclerView)
        }
    }

    fun onFragmentPullToRefresh() {
        currentState.fragmentDestroyedSincePullToRefresh = false
        reListenToUserScroll()
    }

    fun onFragmentDestroy() {
        shoppingListRecyclerView?.clearOnScrollListeners()
        shoppingListRecyclerView = null

        currentState.fragmentDestroyedSincePullToRefresh = true
    }

    /**
     * Acts only when the flag is set, because until then the earlier listener has not removed
     * itself, and a second one would double the summed distance.
     */
    private fun reListenToUserScroll() {
        if (!currentState.userScrolledDownABit) {
            return
        }
        currentState.userScrolledDownABit = false
        currentState.summedScrollDistance = 0
        addUserScrollDownListener(shoppingListRecyclerView)
    }

    private fun addUserScrollDownListener(recyclerView: RecyclerView?) {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, verticalScrollDistance: Int) {
                super.onScrolled(recyclerView, dx, verticalScrollDistance)

                // Upward scrolls give negative distances and lower the sum. Once the sum exceeds
                // the threshold, the flag is set and the listener removes itself.
                currentState.summedScrollDistance = currentState.summedScrollDistance + verticalScrollDistance
                if (currentState.summedScrollDistance > getToPx(ARBITRARY_SCROLL_DISTANCE_THRESHOLD_DIP)) {
                    currentState.userScrolledDownABit = true
                    recyclerView.removeOnScrollListener(this)
                }
            }
        })
    }

    companion object {
        /**
         * Summed scroll distance in dp after which the user counts as having scrolled down.
         */
        const val ARBITRARY_SCROLL_DISTANCE_THRESHOLD_DIP = 120
    }
}
