/*
 * Runs the home-screen widget setup screen. It takes the widget id from the launch intent and
 * restores any unfinished choice after recreation. It then shows either an account picker or a
 * folder picker in one container. The pickers report back through the listener interfaces:
 * choosing the unified account finishes at once, while choosing a folder first turns on its sync
 * and starts a refresh. Finishing saves a configuration built by the subclass, redraws the widget
 * through the subclass's updater and returns RESULT_OK. The selected account, folder, folder type
 * and widget id are shared by all these steps and survive recreation through onSaveInstanceState.
 */
package com.meltarix.portal.ui.appwidget.config

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.Menu
import android.view.View

import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope

import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.room.RoomMailProvider
import com.meltarix.portal.android.lib.util.Io
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.entity.EntityConverterHelper
import com.meltarix.portal.helper.refresh.MailRefresherProvider
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.BaseActivity
import com.meltarix.portal.ui.appwidget.AbstractAppWidgetUpdater
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetConfiguration
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo
import com.meltarix.portal.ui.login.LoginIntentHandler

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import timber.log.Timber

abstract class AbstractAppWidgetConfigurationActivity : BaseActivity(),
    AppWidgetAccountConfigFragment.OnAccountSelectedListener,
    AppWidgetFolderConfigFragment.OnFolderSelectedListener,
    AppWidgetFolderConfigFragment.AppConfigActivityInterface {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    companion object {
        const val APP_WIDGET_ID_KEY = "appWidget_id"
        const val ACCOUNT_ID_KEY = "account_id"
        const val FOLDER_ID_KEY = "folder_id"
        const val FOLDER_TYPE_KEY = "folder_type"
    }

    @Inject lateinit var mailRefresherProvider: Lazy<MailRefresherProvider>
    @Inject lateinit var folderManagementRepo: FolderManagementRepo
    @Inject lateinit var folderRepositoryLazy: Lazy<FolderRepository>

    /**
     * 0 means no account has been chosen yet, and onPostCreate uses that to show account selection
     * instead of folder selection.
     */
    private var selectedAccountId: Long = 0

    override fun getSelectedAccountId(): Long = selectedAccountId
    protected var selectedFolderId: String = ""
    protected var selectedFolderType: FolderType = FolderType.ImapFolder.Undefined
    protected var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    /**
     * Subclasses build their own configuration type from the current selection; accountId arrives
     * already narrowed from Long by toInt().
     */
    abstract fun buildAppWidgetConfiguration(
        appWidgetId: Int,
        accountId: Int,
        folderId: String,
        folderType: FolderType
    ): AppWidgetConfiguration

    abstract fun getAppWidget(): AbstractAppWidgetUpdater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before any @Inject lateinit field is read, or access throws
        // UninitializedPropertyAccessException.
        ComponentProvider.getApplicationComponent().inject(this)

        setContentView(R.layout.app_widget_config_activity)
        intent.extras?.let {
            appWidgetId = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }
        // This restore runs after the intent is read, so a saved widget id replaces the one from
        // the intent.
        savedInstanceState?.let {
            selectedAccountId = it.getLong(ACCOUNT_ID_KEY)
            selectedFolderId = it.getString(FOLDER_ID_KEY) ?: ""
            // Undefined is passed as fromValue's fallback, and the elvis also covers a null
            // result, so the field never becomes null.
            selectedFolderType = FolderType.fromValue(it.getInt(FOLDER_TYPE_KEY), FolderType.ImapFolder.Undefined)
                ?: FolderType.ImapFolder.Undefined
            appWidgetId = it.getInt(APP_WIDGET_ID_KEY)
        }

        findViewById<View>(R.id.abortButton).setOnClickListener {
            abortWidgetSetup()
        }

        val contentContainer = findViewById<View>(R.id.app_widget_config_content)
        contentContainer.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
            InsetsSides.Horizontal + InsetsSides.Bottom,
        )
    }

    /**
     * The picker is chosen here, after onCreate has restored state. With no accounts the login
     * screen opens and the activity finishes without setting a result. With exactly one account,
     * folder selection is shown directly.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val app = ComponentProvider.getApplicationComponent()

        val accounts = app.preferences.availableAccounts
        if (accounts.isEmpty()) {
            startActivity(LoginIntentHandler.getIntent(this))
            finish()
        } else {
            // A single account always wins, even over a restored id.
            if (accounts.size == 1) {
                selectedAccountId = accounts.first().id
            }
            if (selectedAccountId == 0L) {
                startAccountSelection()
            } else {
                startFolderSelection()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(ACCOUNT_ID_KEY, selectedAccountId)
        outState.putString(FOLDER_ID_KEY, selectedFolderId)
        outState.putInt(FOLDER_TYPE_KEY, selectedFolderType.value)
        outState.putInt(APP_WIDGET_ID_KEY, appWidgetId)
        super.onSaveInstanceState(outState)
    }

    /**
     * Returning false keeps the options menu from being shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }

    override fun setupToolbar() {
        super.setupToolbar()

        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            // Up navigation is turned off, so the screen can only be left by abort, back or
            // finishing.
            supportActionBar.setHomeButtonEnabled(false)
            supportActionBar.setDisplayHomeAsUpEnabled(false)
        }
    }

    fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    private fun startAccountSelection() {
        val title = resources.getString(R.string.app_widget_select_account)
        setToolbarTitle(title)

        // replace swaps out whichever picker is currently shown, so going from accounts to folders
        // leaves one fragment in the container.
        supportFragmentManager.commit {
            replace(R.id.fragment_container, AppWidgetAccountConfigFragment.newInstance(), AppWidgetAccountConfigFragment.TAG)
        }
    }

    private fun startFolderSelection() {
        val title = resources.getString(com.meltarix.portal.mail.maillist.R.string.choose_folder_title)
        setToolbarTitle(title)

        supportFragmentManager.commit {
            replace(R.id.fragment_container, AppWidgetFolderConfigFragment.newInstance(), AppWidgetFolderConfigFragment.TAG)
        }
    }

    /**
     * Order: the configuration is stored first, then the widget with appWidgetId is redrawn, then
     * RESULT_OK is returned.
     */
    private suspend fun finishConfiguration() {
        saveAppWidgetConfiguration()
        val appWidget = getAppWidget()
        val appWidgetManager = AppWidgetManager.getInstance(this)
        appWidget.updateWholeWidget(appWidgetManager, appWidgetId)
        finishActivity()
    }

    private fun saveAppWidgetConfiguration() {
        // The account id is narrowed with toInt(), so ids above Int.MAX_VALUE wrap.
        val appWidgetController = AppWidgetController()

        appWidgetController.saveConfig(
            buildAppWidgetConfiguration(
                appWidgetId,
                selectedAccountId.toInt(),
                selectedFolderId,
                selectedFolderType
            )
        )
    }

    /**
     * Under the AppWidgetManager configure contract, the result must carry EXTRA_APPWIDGET_ID with
     * RESULT_OK for the host to keep the widget.
     */
    private fun finishActivity() {
        val updateValue = Intent()
        updateValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, updateValue)
        finish()
    }

    /**
     * Abort uses the back dispatcher, so it acts like the system back, and no RESULT_OK is set.
     */
    private fun abortWidgetSetup() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onAccountSelected(accountId: Long) {
        Timber.d("onAccountSelected: %s", accountId)
        selectedAccountId = accountId
        // This special account id is configured without choosing a folder
        if (accountId == AccountTypes.UNIFIED_ACCOUNT_ID) {
            // The unified account finishes with the folder id and type still at their defaults,
            // empty and Undefined, unless restored from an earlier session.
            lifecycleScope.launch {
                finishConfiguration()
            }
        } else {
            startFolderSelection()
        }
    }

    /**
     * Maps the selection to a local folder row id. Virtual folders are looked up by account and
     * type value, and all others by remote uid and account.
     */
    private fun getFolderId(remoteFolderId: String, folderType: FolderType): Long {
        val cursor = if (folderType is FolderType.VirtualFolder) {
            val folderCursorFromType = applicationContext.contentResolver.query(
                RoomMailProvider.getFolderUri(applicationContext),
                null,
                "account_id=? AND type=?",
                arrayOf(selectedAccountId.toString(), folderType.value.toString()),
                null
            )
            folderCursorFromType
        } else {
            applicationContext.contentResolver.query(
                RoomMailProvider.getFolderUri(applicationContext),
                null,
                "remote_folder_uid=? AND account_id=?",
                arrayOf(remoteFolderId, selectedAccountId.toString()),
                null
            )
        }
        return readFolderId(cursor)
    }

    /**
     * Only the first row's "_id" is read. The cursor is closed in finally even if reading throws.
     * A null cursor or an empty result gives Folder.Invalid.folderId.
     */
    private fun readFolderId(cursor: Cursor?): Long {
        try {
            if (cursor?.moveToFirst() == true) {
                return EntityConverterHelper.readLong(cursor, "_id")
            }
        } finally {
            Io.closeQuietly(cursor)
        }
        return Folder.Invalid.folderId
    }

    override fun onFolderSelected(remoteFolderId: String, folderType: FolderType) {
        // The content resolver query runs on the calling thread, before the coroutine is launched.
        val folderId = getFolderId(remoteFolderId, folderType)
        val folder = Folder.ImapFolder(folderId)
        Timber.d("onFolderSelected: %s", remoteFolderId)
        lifecycleScope.launch(folderSelectionExceptionHandler) {
            folderManagementRepo.updateFolderSyncState(
                folderId = folder.folderId,
                sync = true
            )
            // The selection is stored only after the sync update returns. If that throws, the
            // handler logs it and the screen stays open unfinished.
            selectedFolderId = remoteFolderId
            selectedFolderType = folderType

            // The refresher is always requested with ImapFolder.Default, whatever type was picked.
            val mailRefresher = mailRefresherProvider.get().getRefresher(
                accountId = selectedAccountId,
                folder = folder,
                folderType = FolderType.ImapFolder.Default,
                triggeredByPush = false,
                showErrorToast = false
            )

            // The folder is flagged as refreshing only when refresh() reports true; finishing
            // happens either way.
            if (mailRefresher.refresh()) {
                folderRepositoryLazy.get().updateFolderIsRefreshing(folder, true)
            }

            finishConfiguration()
        }
    }

    /**
     * Catches failures from onFolderSelected's coroutine and logs them instead of crashing. Being
     * a property, it is set at construction, before any folder can be picked.
     */
    private val folderSelectionExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable, "Failed to update widget folder sync state")
    }
}
