/*
 * Lists the folders of the account chosen in the widget setup, leaving out smart folders, so the
 * user can pick the folder a widget shows. The host activity must implement both
 * OnFolderSelectedListener and AppConfigActivityInterface, because onAttach casts it to each.
 * onCreate builds the adapter and starts a cursor loader. The loader's query filters on the host's
 * selected account id. Loaded cursors are swapped into the adapter, and folder button clicks are
 * passed to the host.
 */
package com.meltarix.portal.ui.appwidget.config;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.meltarix.portal.android.database.room.RoomMailProvider;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.mail.types.FolderType;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.ui.appwidget.config.adapter.AppWidgetFolderListAdapter;

public class AppWidgetFolderConfigFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor>, AppWidgetFolderListAdapter.OnFolderButtonClickListener {


    public static final String TAG = AppWidgetFolderConfigFragment.class.getName();
    /**
     * Assigned once, when the class is loaded, so every instance of this fragment uses the same
     * loader id.
     */
    private static final int LOADER_ID = RoomMailProvider.getUniqueLoaderId();

    private AppWidgetFolderListAdapter adapter;
    private OnFolderSelectedListener onFolderSelectedListener;
    private AppConfigActivityInterface appConfigActivityInterface;

    public interface AppConfigActivityInterface {
        long getSelectedAccountId();
    }

    public interface OnFolderSelectedListener {
        void onFolderSelected(String uid, FolderType folderType);
    }

    public static AppWidgetFolderConfigFragment newInstance() {
        return new AppWidgetFolderConfigFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, before onCreateView, so the list view always receives a non-null
        // adapter.
        adapter = new AppWidgetFolderListAdapter(requireActivity(), this);
        // initLoader reuses an existing loader with this id if there is one, so the account id is
        // read only when the loader is first created.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the loader releases its cursor; if data had been delivered, onLoaderReset
        // then clears the adapter's cursor.
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_widget_config_folder_fragment, container, false);
        initAccountsListView(view.findViewById(R.id.folder_list));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host activity does not implement the matching
        // interface.
        onFolderSelectedListener = (OnFolderSelectedListener) context;
        appConfigActivityInterface = (AppConfigActivityInterface) context;
    }

    private void initAccountsListView(ListView accountsListView) {
        accountsListView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = RoomMailProvider.getFolderUri(RoomMailProvider.getAuthority(requireContext()));
        // The account id is bound through selectionArgs, while the smart folder type values are
        // joined with commas into the SQL text; for example, two values a and b give "type NOT IN
        // (a,b)".
        String selection = "account_id=? AND type NOT IN ("
                + StringUtils.join(",", FolderType.SmartFolder.Companion.getAllValues()) + ")";
        String[] selectionArgs = new String[]{
                Long.toString(appConfigActivityInterface.getSelectedAccountId())
        };
        // A null projection returns all columns, and rows are ordered by the sorting_path column.
        return new CursorLoader(requireContext(), uri, null, selection, selectionArgs, "sorting_path");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the reference to the old cursor so the adapter never reads a cursor the loader has
        // released.
        adapter.swapCursor(null);
    }

    @Override
    public void onFolderButtonClicked(String remoteFolderUid, FolderType folderType) {
        onFolderSelectedListener.onFolderSelected(remoteFolderUid, folderType);
    }

}
