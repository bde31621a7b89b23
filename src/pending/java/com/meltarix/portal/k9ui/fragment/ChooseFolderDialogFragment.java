/*
 * Lets the user pick a folder of one account from a list and reports the chosen folder name to the
 * hosting activity. The list arrives asynchronously: onResume asks MessagingController for the
 * account's folders. The registered listener then filters and sorts them and posts the result to
 * the UI thread, where the adapter is refilled. folderInfoHolders and the adapter entries keep the
 * same order, so a clicked position maps straight to its holder. initialize must be called before
 * the dialog resumes. The account UUID and the hidden folder name are saved and restored across
 * recreation.
 */
package com.meltarix.portal.k9ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.melletix.k9.Account;
import com.melletix.k9.K9;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.activity.FolderInfoHolder;
import com.melletix.k9.controller.MessagingController;
import com.melletix.k9.controller.MessagingListener;
import com.melletix.k9.mail.Folder;
import com.melletix.k9.mail.store.LocalStore;

import java.util.ArrayList;
import java.util.Collections;

public class ChooseFolderDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    private static final String STATE_KEY_ACCOUNT_UUID = "account_uuid";
    private static final String STATE_KEY_HIDE_FOLDER_NAME = "hide_folder_name";

    /**
     * This list is replaced as a whole on the UI thread rather than changed in place, and its
     * indices match the adapter's entries.
     */
    private ArrayList<FolderInfoHolder> folderInfoHolders = new ArrayList<FolderInfoHolder>();

    private OnFolderChosenListener listener;
    protected Account account;
    private ProgressBar progressView;
    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * When it is null, no folder is hidden, because equals(null) is false for every name.
     */
    private String hideFolderName;

    protected MessagingListener messagingListener = new MessagingListener() {
        @Override
        public void listFolders(Account account, Folder[] folders) {
            // The listener is registered with the shared controller, so results for other accounts
            // may arrive and are ignored.
            if (account.equals(ChooseFolderDialogFragment.this.account)) {
                final ArrayList<FolderInfoHolder> infoHolders = new ArrayList<FolderInfoHolder>();
                final ArrayList<FolderInfoHolder> topFolders = new ArrayList<FolderInfoHolder>();
                final ArrayList<FolderInfoHolder> newFolders = new ArrayList<FolderInfoHolder>();

                for (Folder folder : folders) {
                    String folderName = folder.getName();
                    // This excludes the hidden folder, folders that are read-only on the remote
                    // side, and the outbox, whose name is compared without regard to case. The
                    // cast requires local folders.
                    if (!folderName.equals(hideFolderName)
                            && !((LocalStore.LocalFolder)folder).isRemoteReadOnly()
                            && !account.getOutboxFolderName().equalsIgnoreCase(folderName)) {
                        final FolderInfoHolder holder = new FolderInfoHolder(getActivity(), folder, account);
                        // Special folders are listed first. Each of the two groups is sorted
                        // separately by FolderInfoHolder's natural order, so special folders never
                        // mix with the others.
                        if (account.isSpecialFolder(folderName)) {
                            topFolders.add(holder);
                        } else {
                            newFolders.add(holder);
                        }
                    }
                }

                Collections.sort(topFolders);
                infoHolders.addAll(topFolders);

                Collections.sort(newFolders);
                infoHolders.addAll(newFolders);

                // Adapter and view changes must happen on the UI thread, so the finished list is
                // handed over here.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field swap and the adapter refill happen in the same runnable, which
                        // keeps the click positions and the list contents aligned.
                        folderInfoHolders = infoHolders;
                        adapter.clear();
                        for (FolderInfoHolder folderInfoHolder : folderInfoHolders) {
                            adapter.add(folderInfoHolder.displayName);
                        }
                        // The progress bar gives way to the list once the first matching result
                        // arrives.
                        progressView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The account and the hidden folder name are restored after recreation.
        if (savedInstanceState != null) {
            // Re-initialize from savedInstanceState
            Preferences preferences = Preferences.getPreferences(K9.app);
            account = preferences.getAccount(savedInstanceState.getString(STATE_KEY_ACCOUNT_UUID));
            hideFolderName = savedInstanceState.getString(STATE_KEY_HIDE_FOLDER_NAME);
        }

        // This registration pairs with the removal in onDestroy, so the listener lives as long as
        // the fragment.
        MessagingController.getInstance().addListener(messagingListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement the callback; any other activity fails at attach time.
        if (!(activity instanceof OnFolderChosenListener)) {
            throw new RuntimeException("Activity has to implement OnFolderChosenListener");
        }
        this.listener = (OnFolderChosenListener) activity;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The account must already be set here, because getUuid is called on it.
        outState.putString(STATE_KEY_ACCOUNT_UUID, account.getUuid());
        outState.putString(STATE_KEY_HIDE_FOLDER_NAME, hideFolderName);
    }

    /**
     * Must be called before the dialog resumes, since onResume requests folders for this account.
     */
    public void initialize(Account account) {
        this.account = account;
    }

    public void setHideFolderName(String hideFolderName) {
        this.hideFolderName = hideFolderName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.dialog_choose_folder, container, false);

        listView = (ListView) layout.findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        progressView = (ProgressBar) layout.findViewById(R.id.progress);

        adapter = new ArrayAdapter<String>(getActivity(), R.layout.element_folder_dialog_item);
        listView.setAdapter(adapter);

        return layout;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.choose_folder_title);
        return dialog;
    }

    @Override
    public void onResume() {
        // The folder request is made on every resume, so returning to the dialog reloads the list.
        MessagingController.getInstance().listFolders(account, false, messagingListener);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        MessagingController.getInstance().removeListener(messagingListener);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long whichColumn) {
        // The position indexes folderInfoHolders directly, which works because that list mirrors
        // the adapter order.
        FolderInfoHolder holder = folderInfoHolders.get(position);

        if (listener != null) {
            listener.onFolderChosen(holder.folder.getName());
        }

        // The dialog closes after any click, even when no listener is set.
        dismiss();
    }

    public interface OnFolderChosenListener {
        void onFolderChosen(String folderName);
    }
}
