/*
 * Shows a remote SmartDrive folder browser as a non-cancelable dialog. Picking a file hands its
 * path and size to the host activity and closes the dialog. After the activity is created, the
 * fragment builds a SmartDriveCommunicator from the host's login and context, adds the list header
 * and loads the current path. Each load runs a ListFolderTask: it lists the folder on a worker
 * thread and refills the adapter on the UI thread. The shared path field is read by the task, the
 * header title, the back key and the saved state. Pausing cancels an unfinished listing, and
 * resuming reloads it.
 */
package com.meltarix.portal.android.lib.smartdrive.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melletix.k9.R;
import com.meltarix.portal.android.lib.login.LoginLogic;
import com.meltarix.portal.android.lib.rest.PersonalAgentContext;
import com.meltarix.portal.android.lib.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.lib.smartdrive.adapter.FileSelectListEntryAdapter;
import com.meltarix.portal.android.lib.smartdrive.business.BasicRemoteFile;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileSelectFragment extends DialogFragment implements AdapterView.OnItemClickListener, View.OnClickListener,
		DialogInterface.OnKeyListener {

	private static final String LOGTAG = "FileSelectFragment";
	private static final String EXTRA_PATH = "path";
	private FileSelectListEntryAdapter mAdapter;
	private ListView listView;
	private View listHeader;
	private String path = "/";
	private ProgressBar loadFolderProgress;
	private Button reloadButton;
	private ListFolderTask listFolderTask;
	private SmartDriveCommunicator sdc;
	/**
	 * The host activity cast to the callback interface. It is set in initSDCommunicator and used
	 * to deliver the chosen file.
	 */
	private FileSelectActivityInterface activity;

	public interface FileSelectActivityInterface {
		LoginLogic getLoginLogic();

		PersonalAgentContext getPersonalAgentContext();

		void addSDAttachment(String sdPath, long size);
	}

	/**
	 * Not cancelable, so the back key reaches onKey, which walks up the folder tree instead of
	 * closing the dialog at once.
	 */
	public static FileSelectFragment newInstance() {
		FileSelectFragment frag = new FileSelectFragment();

		frag.setCancelable(false);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A bundle without the key yields null, which loadPath later turns into "/".
		path = savedInstanceState != null ? savedInstanceState.getString(EXTRA_PATH) : "/";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.file_select_list, container, true);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDialog().setOnKeyListener(this);

		// If the communicator cannot be built the dialog is already dismissed, so no views are
		// wired and nothing is loaded.
		if (initSDCommunicator()) {
			loadFolderProgress = (ProgressBar) getView().findViewById(R.id.loadFolderProgress);
			mAdapter = new FileSelectListEntryAdapter(getActivity(), R.layout.file, R.id.name);

			listView = (ListView) getView().findViewById(R.id.list);
			reloadButton = (Button) getView().findViewById(R.id.buttonRetry);
			reloadButton.setOnClickListener(this);

			loadFolderProgress.getIndeterminateDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

			// The header is added before setAdapter, since ListView requires headers to be added
			// before the adapter is set.
			addListHeader();

			listView.setAdapter(mAdapter);
			listView.setOnItemClickListener(this);

			loadPath(path);
		}

	}

	/**
	 * Returns false after showing a toast and dismissing when there is no login or the
	 * communicator throws JSONException. A host that does not implement
	 * FileSelectActivityInterface gets a ClassCastException with a clearer message.
	 */
	private boolean initSDCommunicator() {
		try {
			activity = ((FileSelectActivityInterface) getActivity());
		} catch (ClassCastException e) {
			throw new ClassCastException(getActivity().toString() + " must implement ActivityInterface");
		}

		boolean success = true;
		if (activity.getLoginLogic() == null) {
			Toast.makeText(getActivity(), R.string.file_select_no_connection_toast, Toast.LENGTH_LONG).show();
			dismiss();
			success = false;
		} else {
			try {
				sdc = new SmartDriveCommunicator(activity.getLoginLogic(), activity.getPersonalAgentContext());
			} catch (JSONException e) {
				Log.e(LOGTAG, "onCreate().getPacs.", e);
				Toast.makeText(getActivity(), R.string.file_select_generic_error_toast, Toast.LENGTH_LONG).show();
				dismiss();
				success = false;
			}
		}
		return success;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// we need to handle the listheader first
		if (id == -1) {
			if (path != null) {
				loadPath(new File(path).getParent());
			}

		} else {

			// The adapter tags directory rows with their name; file rows carry no plain tag, only
			// the BasicRemoteFile under R.id.remoteFileId.
			if (view.getTag() != null) {
				// it's a directory
				File f = new File(path, (String) view.getTag());
				loadPath(f.getAbsolutePath());
			} else {
				// it's a file
				BasicRemoteFile file = (BasicRemoteFile) view.getTag(R.id.remoteFileId);
				activity.addSDAttachment(file.getSDPath(), file.getFileSize());
				dismiss();
			}
		}
	}

	@Override
	public void onDestroyView() {
		if (getDialog() != null) {
			// For a retained instance, clearing the dismiss listener keeps the dialog's teardown
			// with the view from dismissing the fragment itself.
			if (getRetainInstance()) {
				getDialog().setOnDismissListener(null);
			}
		}
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		// Cancels a listing still in flight so that onPostExecute does not update views after
		// pause. The folder is reloaded on resume.
		if (listFolderTask != null) {
			switch (listFolderTask.getStatus()) {
			case PENDING:
			case RUNNING:
				listFolderTask.cancel(true);
				break;
			default:
				break;
			}
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only a listing that onPause cancelled, not one that finished.
		if (listFolderTask != null && listFolderTask.isCancelled()) {
			reloadPath();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle out) {
		out.putString(EXTRA_PATH, path);
		super.onSaveInstanceState(out);
	}

	private void setListHeader() {
		View header = listHeader;
		TextView title = (TextView) getView().findViewById(R.id.currentPathTextView);
		// At the root there is no parent to go up to, so the up header is hidden and the title is
		// blank.
		if ("/".equals(path)) {
			header.setVisibility(View.GONE);
			title.setText("");
		} else {
			header.setVisibility(View.VISIBLE);
			title.setText(path);
		}
	}

	private void addListHeader() {
		// add header to the listView
		View header = getActivity().getLayoutInflater().inflate(R.layout.header, null);
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		listView.addHeaderView(header, null, true);
		listHeader = header;
	}

	private void loadPath(String path) {
		// Null becomes "/", so going up from the root stays at the root.
		this.path = path == null ? "/" : path;
		listFolderTask = new ListFolderTask();
		listFolderTask.execute();
	}

	/**
	 * Repeats the listing for the current path, used by the retry button and after a cancelled
	 * load.
	 */
	public void reloadPath() {
		listFolderTask = new ListFolderTask();
		listFolderTask.execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buttonRetry) {
			reloadPath();
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean consumed = true;
		// Only the key release acts, so a single back press goes up one folder (or dismisses at
		// "/") once, not twice. Other keys are not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if ("/".equals(path)) {
				dismiss();
			} else {
				loadPath(new File(path).getParent());
			}
		} else {
			consumed = false;
		}
		return consumed;
	}

	private class ListFolderTask extends AsyncTask<Void, Void, ArrayList<BasicRemoteFile>> {

		@Override
		protected void onPreExecute() {
			loadFolderProgress.setVisibility(View.VISIBLE);
			reloadButton.setVisibility(View.GONE);
		}

		@Override
		protected ArrayList<BasicRemoteFile> doInBackground(Void... path) {
			return loadFiles();
		}

		@Override
		protected void onPostExecute(ArrayList<BasicRemoteFile> result) {
			// A cancelled task leaves the list as it was. Otherwise the list is replaced, and an
			// empty result, including one after an error, shows as an empty list.
			if (!isCancelled()) {
				setListHeader();
				loadFolderProgress.setVisibility(View.GONE);

				mAdapter.clear();
				for (BasicRemoteFile rf : result) {
					mAdapter.add(rf);
				}
				mAdapter.notifyDataSetChanged();
			}
		}

		/**
		 * Runs on the worker thread and reads the shared path. It parses the ls reply as a JSON
		 * array and builds one BasicRemoteFile per element. It stops early when cancelled. On an
		 * error it returns the entries gathered so far and schedules a toast and the retry button
		 * on the UI thread.
		 */
		private ArrayList<BasicRemoteFile> loadFiles() {
			ArrayList<BasicRemoteFile> files = new ArrayList<BasicRemoteFile>();
			try {
				String jsonString = sdc.ls(path);
				JSONArray jsonArray = new JSONArray(jsonString);
				for (int i = 0; i < jsonArray.length() && !isCancelled(); i++) {
					JSONObject jsonobject = jsonArray.getJSONObject(i);
					BasicRemoteFile f = BasicRemoteFile.create(jsonobject);
					// Drops an entry only when it is both a directory and named ".sys"; a file
					// named ".sys" is kept.
					if (!".sys".equals(f.getName()) || !f.isDirectory()) {
						f.setParent(path);
						// This is the path later passed to addSDAttachment, e.g. path "/docs" and
						// name "a.pdf" give "/docs/a.pdf".
						f.setSDPath(path + "/" + f.getName());
						files.add(f);
					}
				}
			} catch (JSONException e) {
				Log.e(LOGTAG, "JSONException", e);
				// loadFiles runs on the worker thread, so views are touched only through
				// runOnUiThread. Nothing is shown if the fragment has detached by then.
				final Activity host = getActivity();
				if (host != null) host.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(host, R.string.file_select_generic_error_toast, Toast.LENGTH_LONG).show();
						reloadButton.setVisibility(View.VISIBLE);
					}
				});
			} catch (SmartDriveException e) {
				Log.e(LOGTAG, "SmartDriveException", e);
				final Activity host = getActivity();
				switch (e.getType()) {
				// A connection failure gets its own toast so the user knows to check the network,
				// with retry shown.
				case HTTP_CONNECTION_ERROR:
					if (host != null) host.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							reloadButton.setVisibility(View.VISIBLE);
							Toast.makeText(host, R.string.file_select_no_connection_toast, Toast.LENGTH_LONG).show();
						}
					});
					break;
				// Other SmartDriveException types show the generic error and the retry button.
				default:
					if (host != null) host.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							reloadButton.setVisibility(View.VISIBLE);
							Toast.makeText(host, R.string.file_select_generic_error_toast, Toast.LENGTH_LONG).show();
						}
					});
				}
			}
			return files;
		}

	}
}
