/*
 * Runs the setup screen shown when a home-screen widget is added. It reads the widget id from the
 * launch intent. It picks an account, automatically when exactly one exists and otherwise through
 * an account fragment, then a folder through a folder fragment. Finally it saves a configuration
 * built by the subclass, asks the subclass to redraw the widget, records a tracking event and
 * returns RESULT_OK with the widget id. Selection state lives in protected fields that are saved
 * to and restored from the instance-state bundle, so recreation keeps progress.
 */
package com.meltarix.portal.ui.appwidget.config;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.Menu;

import androidx.appcompat.app.ActionBar;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.room.RoomMailProvider;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.mail.tracking.TrackerSection;
import com.meltarix.portal.android.mail.types.FolderType;
import com.meltarix.portal.entity.EntityConverterHelper;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.Folder;
import com.meltarix.portal.ui.BaseActivity;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetConfiguration;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController;
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo;
import com.meltarix.portal.ui.login.LoginIntentHandler;

import dagger.Lazy;

import de.alritor.mobile.android.mail.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Opens at the creation of a new AppWidget and sets the default AppWidgetConfiguration.
 */
public abstract class AbstractAppWidgetConfigurationActivity
        extends BaseActivity
        implements AppWidgetAccountConfigFragment.OnAccountSelectedListener,
        AppWidgetFolderConfigFragment.OnFolderSelectedListener,
        AppWidgetFolderConfigFragment.AppConfigActivityInterface {

    /**
     * Bundle keys used by onSaveInstanceState and onCreate to carry the selection across activity
     * recreation.
     */
    public static final String ACCOUNT_ID_KEY = "account_id";
    public static final String FOLDER_ID_KEY = "folder_id";
    public static final String FOLDER_TYPE_KEY = "folder_type";
    public static final String APP_WIDGET_ID_KEY = "appWidget_id";

    /**
     * Stays at the int default of 0 when the launch intent has no extras at all.
     */
    protected int appWidgetId;
    /**
     * Zero means no account chosen yet; onPostCreate uses this to choose between the account step
     * and the folder step.
     */
    protected long selectedAccountId = 0;
    protected String selectedFolderId = "";
    /**
     * Remains Undefined until a folder is picked, and is persisted through its int value.
     */
    protected FolderType selectedFolderType = FolderType.ImapFolder.Undefined.INSTANCE;
    @Inject
    FolderManagementRepo folderManagementRepo;
    @Inject
    Lazy<FolderRepository> folderRepositoryLazy;
    @Inject
    Lazy<MailRefresherProvider> mailRefresherProvider;
    /**
     * Holds the folder-sync subscription so onDestroy can dispose it before its callback touches a
     * destroyed activity.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * builds a new AppWidgetConfiguration and returns it
     * @param appWidgetId unique id to set the app widget instance
     */
    protected abstract AppWidgetConfiguration buildAppWidgetConfiguration(final int appWidgetId, final int accountId,
                                                                          final String folderId,
                                                                          final FolderType folderType);

    /**
     * Called right after the configuration is saved, so the subclass can render the widget from
     * the stored config.
     */
    protected abstract void updateAppWidget();
    /**
     * Section passed to the tracker once configuration completes.
     */
    protected abstract TrackerSection getAppWidgetTrackerSectionAdded();

    @Override
    public long getSelectedAccountId() {
        return this.selectedAccountId;
    }

    @Override
    public void onAccountSelected(final long accountId) {
        Timber.d("onAccountSelected: %s", accountId);
        selectedAccountId = accountId;
        // The value -100 ends setup at once without a folder step, saving whatever folder id and
        // type are current (empty and Undefined unless restored).
        if (accountId == -100L) {
            finishConfiguration();
        } else {
            startFolderSelection();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentProvider.getApplicationComponent().inject(this);
        setContentView(R.layout.app_widget_config_activity);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Restoring after the intent is read means a saved widget id overrides the one from the
        // intent.
        if (savedInstanceState != null){
             selectedAccountId = savedInstanceState.getLong(ACCOUNT_ID_KEY);
             selectedFolderId = savedInstanceState.getString(FOLDER_ID_KEY);
             int folderTypeFromBundle = savedInstanceState.getInt(FOLDER_TYPE_KEY);
             // Undefined is given as the fallback when the stored int does not map to a known
             // type.
             selectedFolderType = FolderType.Companion.fromValue(folderTypeFromBundle, FolderType.ImapFolder.Undefined.INSTANCE);
             appWidgetId = savedInstanceState.getInt(APP_WIDGET_ID_KEY);
        }
        // Aborting goes through back-press handling instead of the finish path, so no OK result is
        // set here.
        findViewById(R.id.abortButton).setOnClickListener(view -> abortWidgetSetup());
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning false suppresses the options menu on this screen.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    @Override
    public void onFolderSelected(final String folderId, final FolderType folderType) {
        // Maps the remote folder id to the local row id; if no row matches, the Folder.Invalid id
        // is used.
        final Folder.ImapFolder folder = new Folder.ImapFolder(getFolderId(folderId, folderType));
        Timber.d("onFolderSelected: %s", folderId);
        // Sync is enabled on the io scheduler and the result is handled on the main thread; the
        // selection is stored only on success, while an error is just logged and the screen stays
        // open.
        this.compositeDisposable.add(folderManagementRepo.updateFolderSyncStateCompletable(folder.getFolderId(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    selectedFolderId = folderId;
                    selectedFolderType = folderType;
                    // The folder is flagged as refreshing in the repository only when refresh()
                    // returns true.
                    if (mailRefresherProvider.get()
                            .getRefresher(selectedAccountId, folder, FolderType.ImapFolder.Default.INSTANCE, false, true)
                            .refresh()) {
                        folderRepositoryLazy.get().updateFolderIsRefreshing(folder, true);
                    }
                    finishConfiguration();
                }, throwable -> Timber.e(throwable, "Could not enable folder sync")));
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has restored state, so a restored account id skips straight to
        // folder selection.
        final Collection<Account> availableAccounts = ComponentProvider.getApplicationComponent().getPreferences().getAvailableAccounts();
        // With no accounts, the login screen opens and this activity finishes without setting a
        // result.
        if (availableAccounts.isEmpty()) {
            startActivity(LoginIntentHandler.getIntent(this));
            finish();
        } else {
            // A single account is auto-selected; the loop just pulls the only element out of the
            // Collection.
            if (availableAccounts.size() == 1) {
                for (Account account : availableAccounts) {
                    selectedAccountId = account.getId();
                }
            }
            // With several accounts and nothing restored, the id is still 0, so the account list
            // is shown.
            if (selectedAccountId == 0) {
                startAccountSelection();
            } else {
                startFolderSelection();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putLong(ACCOUNT_ID_KEY, selectedAccountId);
        outState.putString(FOLDER_ID_KEY, selectedFolderId);
        // FolderType is stored as its int value, and onCreate maps it back with fromValue.
        outState.putInt(FOLDER_TYPE_KEY, selectedFolderType.getValue());
        outState.putInt(APP_WIDGET_ID_KEY, appWidgetId);
        super.onSaveInstanceState(outState);
    }

    void setToolbarTitle(final String text) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(text);
        }
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Both are turned off so the configuration screen offers no up navigation.
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    private void abortWidgetSetup() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void finishActivity() {
        final Intent resultValue = new Intent();
        // The widget host reads EXTRA_APPWIDGET_ID together with RESULT_OK to accept the new
        // widget.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }

    /**
     * Virtual folders are looked up by account and type, ignoring folderId; other folders by
     * remote_folder_uid and account. The first row's _ID is returned, and the cursor is closed in
     * finally on every path.
     */
    private long getFolderId(final String folderId, final FolderType folderType) {
        Cursor cursor = null;
        try {
            if (folderType instanceof FolderType.VirtualFolder) {
                cursor = this.getApplicationContext()
                        .getContentResolver()
                        .query(RoomMailProvider.getFolderUri(getApplicationContext()),
                                null, "account_id=? AND type=?",
                                new String[]{String.valueOf(selectedAccountId), String.valueOf(folderType.getValue())}, null);

            } else {
                cursor = this.getApplicationContext()
                        .getContentResolver()
                        .query(RoomMailProvider.getFolderUri(getApplicationContext()),
                                null, "remote_folder_uid=? AND account_id=?",
                                new String[]{folderId, String.valueOf(selectedAccountId)}, null);
            }
            if ((cursor != null) && cursor.moveToFirst()) {
                return EntityConverterHelper.readLong(cursor, BaseColumns._ID);
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return Folder.Invalid.INSTANCE.getFolderId();
    }

    /**
     * Order matters: the config must be saved before updateAppWidget so the subclass reads the new
     * values, and the result is set last.
     */
    private void finishConfiguration() {
        saveAppWidgetConfiguration();
        updateAppWidget();
        getTrackerHelper().callTracker(this.selectedAccountId, getAppWidgetTrackerSectionAdded(), new ArrayList<>());
        finishActivity();
    }

    private void saveAppWidgetConfiguration() {
        final AppWidgetController appWidgetController = new AppWidgetController();
        // The account id is narrowed to int here, so ids outside the int range would wrap.
        appWidgetController.saveConfig(buildAppWidgetConfiguration(appWidgetId, (int) this.selectedAccountId,
                selectedFolderId, selectedFolderType));
    }

    private void startAccountSelection() {
        // replace swaps the fragment in the shared container, so later steps take its place rather
        // than stacking.
        this.setToolbarTitle(getResources().getString(R.string.app_widget_select_account));
        this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, AppWidgetAccountConfigFragment.Companion.newInstance(), AppWidgetAccountConfigFragment.TAG)
                .commit();
    }

    private void startFolderSelection() {
        // Called from onAccountSelected or onPostCreate once selectedAccountId is set, since the
        // folder fragment reads it through getSelectedAccountId.
        this.setToolbarTitle(getResources().getString(R.string.choose_folder_title));
        this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, AppWidgetFolderConfigFragment.Companion.newInstance(), AppWidgetFolderConfigFragment.TAG)
                .commit();
    }
}
