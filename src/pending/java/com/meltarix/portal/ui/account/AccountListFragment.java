/*
 * Lists accounts loaded through a CursorLoader, marks the selected one, sizes the list to fit
 * every row, and reacts when accounts are removed. onCreate injects dependencies, reads the last
 * used account id, installs a SelectableAccountListAdapter without a cursor and starts the loader.
 * onCreateView adds a sample row to the container so its height can be read. Each finished load
 * hands the cursor to the adapter and posts a step that sets the list height from row count and
 * row height, then checks that the selected account still exists, switching to the first account
 * or to account creation if not. Taps select an account and notify the host activity and the
 * modules manager.
 */
package com.meltarix.portal.ui.account;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.MailProvider;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.helper.Interactions;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.BaseActivity;
import com.meltarix.portal.ui.HostActivity;

import de.alritor.mobile.android.mail.R;

import javax.inject.Inject;

import timber.log.Timber;

public class AccountListFragment extends ListFragment
        implements AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Argument key for ShowUnreadCount.
     * When not included or false, unread count is hidden.
     * When true, unread count is shown.
     */
    private static final String SHOW_UNREAD_COUNT_KEY = "ShowUnreadCount";

    /**
     * Same id for initLoader and destroyLoader, taken from MailProvider so it does not clash with
     * other loaders.
     */
    protected static final int LOADER_ID = MailProvider.getUniqueLoaderId();

    public static final String TAG = "AccountListFragment";

    protected SelectableAccountListAdapter adapter;
    /**
     * Fallback row heights in dp per density range, used by getListHeight only when the sample row
     * reports no height.
     */
    public static final int ACCOUNT_VIEW_HEIGHT_DENSITY_1 = 45;
    public static final int ACCOUNT_VIEW_HEIGHT_DENSITY_2 = 44;
    public static final int ACCOUNT_VIEW_HEIGHT_DENSITY_3 = 40;

    /**
     * -1 means no account is selected; handleRemovedAccounts also skips -100.
     */
    private long selectedAccountId;
    /**
     * Container given to onCreateView; it temporarily holds the sample row used for measuring.
     */
    private ViewGroup mContainer;
    private View mListItemExample;

    /* Null until the activity has been created */
    private ListView listView = null;

    @Inject
    AccountProviderClient accountProviderClient;

    @Inject
    MailApplication application;

    @Inject
    Preferences preferences;

    /**
     * onCreate reads this argument without a null check, so the fragment has to be built through
     * this factory or given arguments some other way.
     */
    public static AccountListFragment newInstance(boolean showUnreadCount) {
        AccountListFragment accountListFragment = new AccountListFragment();
        Bundle args = new Bundle();
        args.putBoolean(SHOW_UNREAD_COUNT_KEY, showUnreadCount);
        accountListFragment.setArguments(args);
        return accountListFragment;
    }

    /**
     * Ignores an unchanged id; the id is still stored when the adapter does not exist yet, and
     * onCreate then overwrites it with the preferences value.
     */
    public void update(long accountId) {
        if (selectedAccountId != accountId) {
            if (adapter != null) {
                adapter.setSelectedAccountId(accountId);
            }
            selectedAccountId = accountId;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentProvider.getApplicationComponent().inject(this);

        // Checked after injection, so a wrong host fails during creation rather than at first use.
        if (!(getActivity() instanceof BaseActivity)) {
            throw new IllegalStateException("add this fragment to BaseActivity only!");
        }

        // Starts with the last used account, or -1 if preferences have none.
        selectedAccountId = preferences.getLastUsedAccountId(-1L);

        final boolean shouldShowUnreadCount = getArguments().getBoolean(SHOW_UNREAD_COUNT_KEY);
        adapter = new SelectableAccountListAdapter(getActivity(),
                null /* Cursor */,
                selectedAccountId,
                shouldShowUnreadCount);

        setListAdapter(adapter);

        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the loader so no further load callbacks reach this fragment.
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept so that measureAccountListHeight, which runs later from a posted task, can tell
        // whether the list exists yet.
        listView = getListView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setDividerHeight(0);
        getListView().setVerticalScrollBarEnabled(false);
        getListView().setHorizontalScrollBarEnabled(false);
        // An empty StateListDrawable removes the default pressed and focused highlight from rows.
        getListView().setSelector(new StateListDrawable());
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows bound by the adapter carry this holder, and a tap on the already selected
        // account does nothing.
        if (view != null && view.getTag() instanceof SelectableAccountListViewHolder) {
            SelectableAccountListViewHolder holder = (SelectableAccountListViewHolder) view.getTag();
            FragmentActivity activity = getActivity();
            if (activity != null && selectedAccountId != holder.getAccountId()) {
                selectedAccountId = holder.getAccountId();
                Account account = preferences.getAccount(selectedAccountId);

                // Selection is forwarded through HostActivity, so the host must also be one, not
                // only a BaseActivity.
                HostActivity baseActivity = (HostActivity) activity;
                baseActivity.getUiAccountEventListener().onAccountSelected(account);
                application.getModulesManager().onAccountSelected(account);

                if (adapter != null) {
                    adapter.setSelectedAccountId(selectedAccountId);
                }
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No projection, selection or sort order, so every column of the account view is loaded;
        // the adapter needs "_id", "name" and "unread_number".
        final Uri uri = MailProvider.getAccountViewUri(requireContext());
        final CursorLoader cursorLoader = new CursorLoader(requireContext(),
                uri, null, null, null, null);
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Results that arrive after the fragment is detached are dropped.
        if (isAdded()) {
            if (cursor != null) {
                // Posted to the main thread so measuring runs after the current work, when the
                // sample row is more likely to have been laid out.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    measureAccountListHeight(cursor.getCount());
                    handleRemovedAccounts(cursor.getCount());
                });
            }
            // changeCursor also closes the cursor it replaces.
            adapter.changeCursor(cursor);
        }
    }

    private void measureAccountListHeight(int accountCount) {
        // getHeight is 0 before layout, so the measured height is tried next; if both are 0,
        // getListHeight falls back to the density table.
        int accountViewHeight = mListItemExample.getHeight();
        if (accountViewHeight <= 0) {
            accountViewHeight = mListItemExample.getMeasuredHeight();
        }
        // The sample row is only needed for this measurement and is taken out of the container
        // afterwards.
        mContainer.removeView(mListItemExample);
        if (listView != null && isFragmentReady(getActivity())) {
            listView.setLayoutParams(
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            getListHeight(getActivity(), accountCount, accountViewHeight)));
        }
    }

    /**
     * If no accounts remain anywhere, account creation starts. Otherwise, if the selected account
     * can no longer be found, the first account is chosen instead.
     */
    protected void handleRemovedAccounts(int accountCount) {
        FragmentActivity activity = getActivity();

        if (isFragmentReady(activity)) {

            // Both the loaded row count and the stored accounts must be empty before the activity
            // is replaced.
            if (accountCount == 0 && preferences.getAccounts().length == 0) {
                startLoginActivity(activity);
            } else if (-1L != selectedAccountId && -100L != selectedAccountId) {
                Cursor cursor = null;
                try {
                    cursor = accountProviderClient.getAccount(selectedAccountId);
                    // A null or empty result means the selected account was deleted.
                    if (cursor == null || cursor.getCount() == 0) {
                        selectNextPossibleAccount(activity);
                    }
                } finally {
                    Io.closeQuietly(cursor);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mContainer = container;
        // Inflated without a parent and added to the container so it gets laid out and can be
        // measured.
        mListItemExample = getLayoutInflater().inflate(R.layout.selectable_account_list_item, null);
        mContainer.addView(mListItemExample);
        return view;
    }

    private boolean isFragmentReady(FragmentActivity activity) {
        // True only while the activity exists, is not finishing and the fragment is attached.
        return activity != null && !activity.isFinishing() && isAdded();
    }

    private void selectNextPossibleAccount(FragmentActivity activity) {
        Cursor accountCursor = null;
        try {
            accountCursor = accountProviderClient.getAllAccounts();
            // moveToFirst fails on an empty cursor, which is treated like having no accounts.
            if (accountCursor != null && accountCursor.moveToFirst()) {
                changeToFirstAccount((HostActivity) activity, accountCursor);
            } else {
                startLoginActivity(activity);
            }
        } finally {
            Io.closeQuietly(accountCursor);
        }
    }

    private void changeToFirstAccount(HostActivity activity, Cursor accountCursor) {
        // Uses the first row's "_id", so the order of getAllAccounts decides which account becomes
        // active.
        long accountId = accountCursor.getLong(accountCursor.getColumnIndex("_id"));
        Account account = preferences.getAccount(accountId);
        activity.getUiAccountEventListener().onAccountSelected(account);
    }

    private void startLoginActivity(FragmentActivity activity) {
        // Avoids starting account creation twice when the activity is already finishing.
        if (!activity.isFinishing()) {
            Interactions.startCreateNewAccount(activity, true, null);
            activity.finish();
        }
    }

    /**
     * With a measured row height of 132 px and 3 accounts the result is 396 px. Without one,
     * density 1.5 falls into the second range: 3 × 1.5 × 44 = 198 px. Density 3 with 2 accounts
     * gives 2 × 3 × 40 = 240 px.
     */
    protected int getListHeight(Context context, int accountCount, int accountViewHeight) {
        int listMaxHeight;

        float displayDensity = context.getResources().getDisplayMetrics().density;
        Timber.d("Device Density: %s", displayDensity);
        // The values are in px
        if (accountViewHeight > 0) {
            listMaxHeight = accountViewHeight * accountCount;
        } else if (displayDensity <= 1) {
            listMaxHeight = (int) (accountCount * displayDensity * ACCOUNT_VIEW_HEIGHT_DENSITY_1);
        } else if (displayDensity <= 2) {
            listMaxHeight = (int) (accountCount * displayDensity * ACCOUNT_VIEW_HEIGHT_DENSITY_2);
        } else {
            listMaxHeight = (int) (accountCount * displayDensity * ACCOUNT_VIEW_HEIGHT_DENSITY_3);
        }
        return listMaxHeight;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releases the cursor from the adapter when the loader's data becomes invalid.
        if (isAdded()) {
            adapter.changeCursor(null);
        }
    }
}
