/*
 * Bottom sheet that lets the user pick a sort criterion and direction, then reports the choice to
 * its target fragment. The factory methods put either a resource id or a SortOrder into the
 * arguments, and onViewCreated wraps whichever is present in a SortOrderRepository. bindViews then
 * builds one row per SortItemModel, and initSelectedItem loads the current order on the io
 * scheduler to mark the matching row. A click reloads the current order, derives and stores the
 * new one, marks it on the main thread, notifies the target and dismisses the sheet 200 ms later.
 * Both subscriptions are disposed in onDestroy.
 */
package com.meltarix.portal.android.onlinestorage.fragment.sortorder

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.BottomSheetItem
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.EnumMap
import java.util.Locale
import javax.inject.Inject

class SortOrderDialog : BottomSheetDialogFragment() {

    interface SortOrderChangedListener {
        fun onSortOrderChanged(sortOrder: SortOrder)
    }

    /**
     * EnumMap iterates in SortItemModel declaration order, the same order bindViews adds the rows;
     * updateSelectedUi expects every entry to be filled.
     */
    private val sortItemModelsToViews: MutableMap<SortItemModel, BottomSheetItem?> =
        EnumMap(SortItemModel::class.java)

    @Inject
    lateinit var accountManager: OnlineStorageAccountManager
    private lateinit var container: ViewGroup
    private var initSelectedDisposable: Disposable? = null
    /**
     * handleClick disposes the previous click subscription before starting a new one, so only the
     * latest click's result reaches the rows and the target.
     */
    private var clickHandlingDisposable: Disposable? = null
    private lateinit var sortOrderRepository: SortOrderRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before onViewCreated hands accountManager to the repository.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.cloud_dialog_sort_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each factory sets only one key: the db-backed dialog leaves SORT_ORDER null and the
        // value-backed one leaves RESOURCE_ID null. The repository chooses its storage by which
        // one is present.
        val resourceId: String? = requireArguments().getString(RESOURCE_ID)
        val sortOrder: SortOrder? = requireArguments().getSerializable(SORT_ORDER) as SortOrder?

        sortOrderRepository = SortOrderRepository(accountManager, resourceId, sortOrder)

        // Rows must exist before initSelectedItem's result arrives, since updateSelectedUi looks
        // them up with non-null assertions.
        bindViews(view)
        initSelectedItem()
    }

    override fun onStart() {
        super.onStart()
        val isDeviceInLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isDeviceInLandscape) {
            // The inflated view sits inside the bottom sheet container; in landscape its behavior
            // is forced to expanded so the sheet opens fully rather than at its collapsed height.
            val layoutContainer = requireView().parent as View
            val bottomSheetBehavior = BottomSheetBehavior.from(layoutContainer)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun bindViews(view: View) {
        container = view.findViewById(R.id.container)

        for (model in SortItemModel.values()) {
            val bottomSheetItem = BottomSheetItem(requireContext())
            var caption = resources.getString(model.title)
            // Only the first character is title-cased with the default locale, e.g. "name" becomes
            // "Name"; empty captions and captions already starting in upper case stay unchanged.
            if (caption.isNotEmpty()) {
                val firstChar = caption[0]
                caption = (if (Character.isLowerCase(firstChar)) {
                    firstChar.titlecase(Locale.getDefault())
                } else {
                    firstChar.toString()
                }) + caption.substring(1)
            }
            bottomSheetItem.setCaption(caption)
            // Every row gets the same down arrow, and setSelected shows the direction by rotating
            // it.
            val icon = AppCompatResources.getDrawable(requireContext(), R.drawable.cloud_ic_down)
            bottomSheetItem.setDrawable(icon)
            bottomSheetItem.setOnClickListener(View.OnClickListener {
                handleClick(model)
            })

            container.addView(bottomSheetItem)
            sortItemModelsToViews[model] = bottomSheetItem
        }
    }

    private fun initSelectedItem() {
        // The repository may read through RestFSClient, so the read runs on io and the result is
        // handled on the main thread.
        val sortOrderSingle = getSortOrderCallable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        initSelectedDisposable =
            sortOrderSingle.subscribe({ sortOrder: SortOrder? ->
                updateSelectedUi(SortItemModel.fromSortOrder(sortOrder!!), sortOrder.isAscending())
            }) { e: Throwable -> CrashInfo.submitHandledCrash(e) }
    }

    private fun getSortOrderCallable(): Single<SortOrder> {
        // fromCallable defers the read until subscription, so each click reads the repository
        // again instead of reusing the first result.
        return Single.fromCallable {
            sortOrderRepository.getCurrentSortOrder()
        }
    }

    private fun handleClick(clickedItemModel: SortItemModel) {
        clickHandlingDisposable?.dispose()
        val sortOrderSingle = getSortOrderCallable()
            .map { sortOrder: SortOrder ->
                // Clicking the active criterion flips its direction, otherwise its default direction is used
                val newSortDirectionIsAscending =
                    if (clickedItemModel == SortItemModel.fromSortOrder(sortOrder)) !sortOrder.isAscending() else clickedItemModel.isDefaultAscending
                val newSortOrder = clickedItemModel.getSortOrder(newSortDirectionIsAscending)
                // The order is stored on the io thread inside map, before the UI update and the
                // callback run.
                sortOrderRepository.storeCurrentSortOrder(newSortOrder)
                newSortOrder
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        clickHandlingDisposable = sortOrderSingle.subscribe({ sortOrder: SortOrder? ->
            updateSelectedUi(clickedItemModel, sortOrder!!.isAscending())
            // The target set by the factory methods must implement SortOrderChangedListener, or
            // this cast throws.
            val target: Fragment? = targetFragment
            (target as SortOrderChangedListener).onSortOrderChanged(
                sortOrder
            )
            // The close is delayed so the newly marked row shows first; dismissAllowingStateLoss
            // still closes the sheet if the state has already been saved.
            requireView().postDelayed({ dismissAllowingStateLoss() }, 200)
        }) { e: Throwable -> CrashInfo.submitHandledCrash(e) }
    }

    private fun updateSelectedUi(selectedModel: SortItemModel, selectedIsAscending: Boolean) {
        // Every row is cleared first, so only the selected model's row ends up marked.
        for (item in sortItemModelsToViews.values) {
            setUnSelected(item!!)
        }
        setSelected(sortItemModelsToViews[selectedModel]!!, selectedIsAscending)
    }

    private fun setUnSelected(item: BottomSheetItem) {
        item.setIconVisible(false)
        item.setSelected(false)
    }

    private fun setSelected(item: BottomSheetItem, isAscending: Boolean) {
        // A 180 degree turn makes the down arrow point up for ascending order; descending leaves
        // it pointing down.
        item.setIconRotation(if (isAscending) 180f else 0f)
        item.setIconVisible(true)
        item.setSelected(true)
    }

    override fun onDestroy() {
        // Disposing keeps late results from touching views or the target after the fragment is
        // destroyed.
        if (initSelectedDisposable != null) {
            (initSelectedDisposable as Disposable).dispose()
        }
        if (clickHandlingDisposable != null) {
            (clickHandlingDisposable as Disposable).dispose()
        }
        super.onDestroy()
    }

    companion object {

        private const val RESOURCE_ID = "RESOURCE_ID"
        private const val SORT_ORDER = "SORT_ORDER"


        @JvmStatic
        fun createDbBackedSortOrderDialog(
            resourceId: String,
            targetFragment: Fragment
        ): SortOrderDialog {
            val sortOrderDialog = SortOrderDialog()
            // The result reaches the target through SortOrderChangedListener, not through a
            // request code.
            sortOrderDialog.setTargetFragment(targetFragment, -1)
            val args = Bundle()
            args.putString(RESOURCE_ID, resourceId)
            sortOrderDialog.arguments = args
            return sortOrderDialog
        }

        @JvmStatic
        fun createValueBackedSortOrderDialog(
            sortOrder: SortOrder,
            targetFragment: Fragment
        ): SortOrderDialog {
            val sortOrderDialog = SortOrderDialog()
            sortOrderDialog.setTargetFragment(targetFragment, -1)
            val args = Bundle()
            args.putSerializable(SORT_ORDER, sortOrder)
            sortOrderDialog.arguments = args
            return sortOrderDialog
        }
    }
}
