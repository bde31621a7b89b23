package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.authentication.AuthenticationModule
import kotlinx.coroutines.Dispatchers
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.trackandtrace.Order
import com.meltarix.portal.android.mail.trackandtrace.Shippable
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mailservice.stub.MailServiceStandIn
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModelFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Package tracking's orders list (the shopping smart folder): the orders the package tracking service found for the
 * account are fetched as the screen opens, stored, and listed, newest first.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class ShoppingListJobTest {

    @Test
    fun fetchedOrdersListed() = SignedInApp(afterLoginSteps = false).use { app ->
        app.service.packageTracking = true
        runBlocking(Dispatchers.IO) { AuthenticationModule.authenticationComponent.provideModuleAdapter().doAfterLoginSteps(app.account) }
        app.service.orders += MailServiceStandIn.Order("o1", "Running shoes", created = 1_700_000_000_000)
        app.service.orders += MailServiceStandIn.Order("o2", "Garden chair", created = 1_700_000_100_000)

        // the account's shopping smart folder, in the folder tree the service lists
        app.service.addFolder("VF-SHOPPING", "Shopping", FolderType.SmartFolder.Orders.name) { false }
        app.refreshFolders()
        val folder = runBlocking { app.component.virtualFolderRepository.getVirtualFolder(app.account.id, FolderType.SmartFolder.Orders) }!!

        // the orders screen as the mail tab opens it for the shopping folder (ShoppingListFragment's view model)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = ViewModelProvider(activity, ShoppingListViewModelFactory(activity, app.account.id, folder, null))[ShoppingListViewModel::class.java]
        screen.refreshState.observe(activity) {}
        var listed: List<Shippable> = emptyList()
        activity.lifecycleScope.launch { screen.shoppingItemsFlow.collect { listed = it } }
        screen.refreshShoppingItems()

        app.waitFor("the orders listed") { listed.size == 2 }
        assertEquals(listOf("Garden chair", "Running shoes"), listed.map { (it as Order).orderDescription })
    }
}
