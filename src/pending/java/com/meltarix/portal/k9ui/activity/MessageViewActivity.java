/*
 * Shows mail messages one per page in a pager, built either from a data URI naming account, folder
 * and uid, which yields a one-message list, or from extras carrying a reference list and the
 * reference to open first. The initializer must set currentReference before onCreate looks up the
 * starting page, and onPageSelected keeps currentReference and currentPosition matched to the
 * visible page afterwards. Menu actions (reply, forward, delete, move, spam, mark unread) act on
 * the current page's fragment or reference and mostly close the activity. Fullscreen hides the
 * action bar and shows a close button, and position, fullscreen, title and a pending attachment
 * dialog id survive recreation through saved state.
 */
package com.meltarix.portal.k9ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melletix.k9.Account;
import com.melletix.k9.K9;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.activity.K9Activity;
import com.melletix.k9.activity.MessageList;
import com.melletix.k9.activity.MessageReference;
import com.melletix.k9.controller.MessagingController;
import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.store.StorageManager;
import com.meltarix.portal.android.lib.ads.AdConfiguration;
import com.meltarix.portal.k9ui.adapter.MessagePagerAdapter;
import com.meltarix.portal.k9ui.fragment.ChooseFolderDialogFragment;
import com.meltarix.portal.k9ui.fragment.ConfirmDeleteMessageDialogFragment;
import com.meltarix.portal.k9ui.fragment.MessageViewFragment;
import com.meltarix.portal.k9ui.nedstat.Tracker;
import com.meltarix.portal.k9ui.utils.ConfigHandler;
import com.meltarix.portal.k9ui.utils.IntentBuilder;
import com.meltarix.portal.k9ui.utils.MessageClassifier;
import com.meltarix.portal.k9ui.view.CustomActionBarItem;
import com.meltarix.portal.k9ui.view.SimpleFragmentPager;

import java.util.ArrayList;
import java.util.List;

/**
 * MessageViewActivity displays a message. It is initialized with a list of messages that can be
 * navigated page by page.
 */
public class MessageViewActivity extends K9Activity implements SimpleFragmentPager.OnPageChangeListener,
		ConfirmDeleteMessageDialogFragment.OnDeleteDialogListener, StorageManager.StorageListener,
		ChooseFolderDialogFragment.OnFolderChosenListener {

	public static final String TAG = "Mail/MessageViewActivity";
	/**
	 * Intent extra keys read by initializeAdapterFromExtras: the list of references to page
	 * through, and the one to open first.
	 */
	public static final String EXTRA_MESSAGE_REFERENCES = "references";
	public static final String EXTRA_SELECTED_MESSAGE_REFERENCE = "message_reference";

	/**
	 * Bundle keys written in onSaveInstanceState and read back in onCreate.
	 */
	private static final String STATE_TITLE = "title";
	private static final String STATE_POSITION = "position";
	private static final String STATE_FULLSCREEN = "fullscreen";

	private TextView titleView;
	private SimpleFragmentPager pager;
	private MessagePagerAdapter adapter;
	/**
	 * Reference of the page on screen; set by the adapter initializers, then replaced in
	 * onPageSelected. Reply, forward, Up navigation and the title filter use it.
	 */
	private MessageReference currentReference;
	/**
	 * Page index applied to the pager on each resume; a saved value overrides the one looked up
	 * from currentReference.
	 */
	private int currentPosition;
	/**
	 * Loaded from saved state; onMessageFinished applies it once and then clears it.
	 */
	private boolean shouldRestoreFullscreen;
	private ImageView closeFullScreenView;
	/**
	 * -1 means no attachment dialog to restore; carried through saved state under "attach" and
	 * reset whenever the user pages to another message.
	 */
	public long restoreAttachmentDialogId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		callTracker(Tracker.SECTIONS.messageview);
		setContentView(R.layout.message_view);
		setupCustomView();

		// A data URI takes priority over extras.
		Uri messageUri = getIntent().getData();
		if (messageUri != null) {
			adapter = initializeAdapterFromUri(messageUri);
		} else {
			adapter = initializeAdapterFromExtras(getIntent().getExtras());
		}

		// Only the URI path returns null, after showing a toast; the activity then finishes
		// without setting up the pager.
		if (adapter == null) {
			finish();
		} else {
			// Depends on the initializer having set currentReference, since the starting page is
			// looked up from it.
			currentPosition = adapter.getPositionByReference(currentReference);
			if (savedInstanceState != null) {
				currentPosition = savedInstanceState.getInt(STATE_POSITION);
				shouldRestoreFullscreen = savedInstanceState.getBoolean(STATE_FULLSCREEN);
				setTitle(savedInstanceState.getString(STATE_TITLE));
				restoreAttachmentDialogId = savedInstanceState.getLong("attach", -1);
			}

			pager = (SimpleFragmentPager) findViewById(R.id.pager);

			pager.setAdapter(adapter);
			pager.setBackgroundColor(0xffdddddd);
			pager.setBoundsAnimation(R.anim.shake_top, R.anim.shake_bottom);
			// Page changes come back through onPageSelected.
			pager.setOnPageChangeListener(this);

			closeFullScreenView = (ImageView) findViewById(R.id.close_fullscreen);
			closeFullScreenView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					toggleFullscreen();
				}
			});
		}
	}

	/**
	 * Re-enters fullscreen if it was active before recreation; because the flag is cleared, later
	 * calls do nothing.
	 */
	public void onMessageFinished() {
		if (shouldRestoreFullscreen) {
			toggleFullscreen();
			shouldRestoreFullscreen = false;
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Jumps to the remembered page on every resume, then sets the four page-transition
		// animations.
		pager.setCurrentPage(currentPosition);

		pager.setAnimations(R.anim.incoming_bottom, R.anim.outgoing_top, R.anim.incoming_top, R.anim.outgoing_bottom);
	}

	public MessagePagerAdapter initializeAdapterFromExtras(Bundle extras) {
		// Expects a non-null extras bundle.
		currentReference = extras.getParcelable(EXTRA_SELECTED_MESSAGE_REFERENCE);
		ArrayList<MessageReference> references =
				extras.getParcelableArrayList(EXTRA_MESSAGE_REFERENCES);
		return new MessagePagerAdapter(getSupportFragmentManager(), references);
	}

	public MessagePagerAdapter initializeAdapterFromUri(Uri intentUri) {
		// Expects exactly three path segments, account id, folder name and uid: a path of
		// /3/INBOX/42 gives folder INBOX and uid 42 in the account matching 3.
		List<String> segments = intentUri.getPathSegments();
		if (segments.size() != 3) {
			Toast.makeText(this, "Invalid intent uri: " + intentUri.toString(), Toast.LENGTH_LONG).show();
			return null;
		}
		String accountId = segments.get(0);
		Account account = null;
		Preferences prefs = Preferences.getPreferences(this);

		Account[] accounts = prefs.getAccounts();

		// The first segment may be either the account number or the UUID; the first account
		// matching either one is taken.
		for (Account a : accounts) {
			if (String.valueOf(a.getAccountNumber()).equals(accountId)) {
				account = a;
				break;
			}
			if (String.valueOf(a.getUuid()).equals(accountId)) {
				account = a;
				break;
			}
		}

		if (account == null) {
			Toast.makeText(this, "Invalid account id: " + accountId, Toast.LENGTH_LONG).show();
			return null;
		}

		// A one-entry list, so the pager holds just this message.
		currentReference = new MessageReference();
		currentReference.accountUuid = account.getUuid();
		currentReference.folderName = segments.get(1);
		currentReference.uid = segments.get(2);
		ArrayList<MessageReference> mArrayListMsgReference = new ArrayList<>();
		mArrayListMsgReference.add(currentReference);
		return new MessagePagerAdapter(getSupportFragmentManager(), mArrayListMsgReference);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The current fragment is fetched before pager.reset is called, because it is needed below
		// to decide whether the attachment id is saved.
		MessageViewFragment currentFragment = (MessageViewFragment) pager.getCurrentFragment();
		pager.reset();

		outState.putInt(STATE_POSITION, currentPosition);
		// Fullscreen is read from the action bar being hidden.
		outState.putBoolean(STATE_FULLSCREEN, !getSupportActionBar().isShowing());

		outState.putString(STATE_TITLE, getTitle().toString());

		// The attachment id is saved only when an id is set, a page fragment exists and a dialog
		// tagged dialog_attachment is currently attached.
		if (currentFragment != null && restoreAttachmentDialogId != -1
				&& getSupportFragmentManager().findFragmentByTag("dialog_attachment") != null) {
			outState.putLong("attach", restoreAttachmentDialogId);
		}

		// Leaves fullscreen before the state is written; after recreation onMessageFinished
		// re-enters it from the saved flag.
		getSupportActionBar().show();
		closeFullScreenView.setVisibility(View.GONE);

		super.onSaveInstanceState(outState);
	}

	public void setupCustomView() {
		// The action bar's custom view is the title text, which takes the spare width through
		// weight 1, followed by a fullscreen button.
		titleView = (TextView) LayoutInflater.from(this).inflate(R.layout.element_message_view_title, null);
		CustomActionBarItem actionItem = CustomActionBarItem.create(this);
		actionItem.setTitle(getString(R.string.fullscreen_action));
		actionItem.setImageResource(R.drawable.ic_action_fullscreen);

		actionItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleFullscreen();
			}
		});

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		layout.addView(actionItem);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setCustomView(layout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_HOME_AS_UP);
	}

	public void onTitleLoaded(MessageReference messageReference, String title) {
		// Only a title whose uid matches the current page updates the header; account and folder
		// are not compared.
		if (messageReference.uid.equals(currentReference.uid)) {
			titleView.setText(title);
		}
	}

	@Override
	public void onBackPressed() {
		// In fullscreen, Back leaves fullscreen instead of closing the activity.
		if (getSupportActionBar().isShowing()) {
			super.onBackPressed();
		} else {
			toggleFullscreen();
		}
	}

	public void toggleFullscreen() {
		ActionBar actionBar = getSupportActionBar();
		// The action bar's visibility is the fullscreen state; the close button and the fragment's
		// fullscreen flag are switched to match it, and only entering fullscreen is tracked.
		if (actionBar.isShowing()) {
			actionBar.hide();
			closeFullScreenView.setVisibility(View.VISIBLE);
			((MessageViewFragment) pager.getCurrentFragment()).setFullscreen(true);
			callTracker(Tracker.SECTIONS.fullscreen);
		} else {
			actionBar.show();
			closeFullScreenView.setVisibility(View.GONE);
			((MessageViewFragment) pager.getCurrentFragment()).setFullscreen(false);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.message_view_option, menu);
		// The lock item appears only when locking is enabled.
		MenuItem mb = menu.findItem(R.id.lock_app);
		mb.setVisible(LockScreenActivity.isLockingEnabled(this));
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The spam item's label shows the opposite of the message's state, the "not spam" action
		// when it already sits in the spam folder; it stays unchanged until the fragment, message
		// and account are loaded.
		MessageViewFragment currentFragment = (MessageViewFragment) pager.getCurrentFragment();
		if (currentFragment != null) {
			Message currentMessage = currentFragment.getMessage();
			Account currentAccount = currentFragment.getAccount();
			if (currentMessage != null && currentAccount != null) {
				boolean isSpam = MessageClassifier.isInSpamFolder(currentAccount, currentMessage);
				MenuItem item = menu.findItem(R.id.spam);
				item.setTitle(isSpam ? R.string.nospam_action : R.string.spam_action);
			}
		}
		return true;
	}

	public void onNextMessage() {
		// Paging away drops any pending attachment-dialog restore.
		restoreAttachmentDialogId = -1;
		pager.showNextPage();
	}

	public void onPreviousMessage() {
		restoreAttachmentDialogId = -1;
		pager.showPreviousPage();
	}

	public void onReply() {
		// Reply, reply-all and forward all build from currentReference and then close this
		// activity.
		Intent reply = IntentBuilder.reply(MessageViewActivity.this, currentReference);
		startActivity(reply);
		finish();
	}

	public void onReplyAll() {
		Intent reply = IntentBuilder.replyAll(MessageViewActivity.this, currentReference);
		startActivity(reply);
		finish();
	}

	public void onLockApp() {
		LockScreenActivity.setLocked(MessageViewActivity.this);
		checkIslocked();
	}

	public void onForward() {
		Intent forward = IntentBuilder.forward(MessageViewActivity.this, currentReference);
		startActivity(forward);
		finish();
	}

	public void onDelete() {
		// The confirmation appears only when both the app preference (default true) and the K9
		// setting ask for it; otherwise the message is deleted at once.
		SharedPreferences prefs_mailer = getSharedPreferences("1und1MailerPreferences", MODE_PRIVATE);
		boolean show_dialog = prefs_mailer.getBoolean("show_delete_confirmation", true);
		if (show_dialog && K9.confirmDelete()) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
            // Create and show the dialog.
			ConfirmDeleteMessageDialogFragment newFragment = new ConfirmDeleteMessageDialogFragment();
			// Placing the dialog on the back stack lets Back dismiss it.
			ft.addToBackStack(null);
			newFragment.show(ft, "dialog_delete");
		} else {
			onDeleteConfirmed();
		}
	}

	public void onMove() {
		callTracker(Tracker.SECTIONS.movetargetfolder);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		MessageViewFragment currentFragment = (MessageViewFragment) pager.getCurrentFragment();
		// Returns without a dialog until the message has loaded, though the tracker call above has
		// already recorded the attempt.
		if (currentFragment == null || currentFragment.getMessage() == null) {
			return;
		}
		Message currentMessage = currentFragment.getMessage();
		Account currentAccount = currentFragment.getAccount();

		ChooseFolderDialogFragment dialog = new ChooseFolderDialogFragment();
		dialog.initialize(currentAccount);
		// The message's own folder is hidden from the choices.
		dialog.setHideFolderName(currentMessage.getFolder().getName());
		ft.addToBackStack(null);
		dialog.show(ft, "dialog_choose_folder");
	}

	public void onSpam() {
		MessagingController controller = MessagingController.getInstance();
		MessageViewFragment currentFragment = (MessageViewFragment) pager.getCurrentFragment();
		MessageReference currentMessageReference = adapter.getReferenceByPosition(pager.getCurrentPage());
		Message currentMessage = currentFragment.getMessage();
		Account currentAccount = currentFragment.getAccount();
		// Both the account and the message must allow moving; otherwise only a toast is shown.
		if (controller.isMoveCapable(currentAccount) && controller.isMoveCapable(currentMessage)) {
			// The direction comes from the current folder: a message in the spam folder has its
			// spam flag cleared and goes to the inbox, any other is flagged and goes to the spam
			// folder.
			boolean isSpam = MessageClassifier.isInSpamFolder(currentAccount, currentMessage);

			try {
				currentMessage.setFlag(Flag.EINEUNDEINS_SPAM, !isSpam);
				String destinationFolder;
				if (isSpam) {
					destinationFolder = currentAccount.getInboxFolderName();
				} else {
					destinationFolder = currentAccount.getSpamFolderName();
				}
				// "-NONE-" means no target folder is set; the flag change above stays in place but
				// the message is not moved and the activity stays open.
				if ("-NONE-".equalsIgnoreCase(destinationFolder)) {
					Log.w(TAG, "No spam/inbox folder. Can't move message.");
				} else {
					// The source folder comes from the adapter's reference for the current page,
					// not from the message.
					controller.moveMessage(currentAccount, currentMessageReference.folderName, currentMessage,
							destinationFolder, null);
					this.finish();
				}
			} catch (MessagingException me) {
				Log.e(TAG, "Can't toggle spam flag due to exception.", me);
			}
		} else {
			Toast toast = Toast.makeText(this, R.string.move_copy_cannot_copy_unsynced_message, Toast.LENGTH_LONG);
			toast.show();
		}
	}

	public void onMarkAsUnread() {
		// Account, folder and uid come from the adapter's reference for the current page, so this
		// works before the fragment or its message has loaded.
		MessageReference currentMessageReference = adapter.getReferenceByPosition(pager.getCurrentPage());
		Account currentAccount = Preferences.getPreferences(this).getAccount(currentMessageReference.accountUuid);

		MessagingController.getInstance().setFlag(currentAccount, currentMessageReference.folderName,
				new String[] { currentMessageReference.uid }, Flag.SEEN, false);
		this.finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for every item handled here; only unmatched ids take the superclass result.
		boolean ret = true;
		int itemId = item.getItemId();
		if (itemId == R.id.next) {
			onNextMessage();
		} else if (itemId == R.id.previous) {
			onPreviousMessage();
        } else if (itemId == R.id.reply || itemId == R.id.reply2) {
            onReply();
		} else if (itemId == R.id.reply_all) {
			onReplyAll();
		} else if (itemId == R.id.lock_app) {
			onLockApp();
		} else if (itemId == R.id.forward) {
			onForward();
		} else if (itemId == R.id.delete) {
			onDelete();
		} else if (itemId == R.id.move) {
			onMove();
		} else if (itemId == R.id.spam) {
			onSpam();
		} else {
			// Mark-as-unread is outside the else-if chain, so after it runs control still reaches
			// the check below; its id is not home, so the superclass is called and its result
			// returned.
			if (itemId == R.id.mark_as_unread) {
				onMarkAsUnread();
			}

			// Up while this activity is the task root opens the folder list for the current
			// message's folder; the account comes from the fragment, or from currentReference if
			// no fragment exists yet.
			if (item.getItemId() == android.R.id.home && isTaskRoot()) {
				MessageViewFragment currentFragment = (MessageViewFragment) pager.getCurrentFragment();
				Account account = currentFragment != null ? currentFragment.getAccount()
						: Preferences.getPreferences(this).getAccount(currentReference.accountUuid);
				MessageList.actionHandleFolder(MessageViewActivity.this, account,
						currentReference.folderName, null);
				finish();
			} else {
				ret = super.onOptionsItemSelected(item);
			}
		}
		return ret;
	}

	@Override
	public void onFolderChosen(final String folderName) {
		// Each value the move needs is checked first; if any is missing it logs and returns
		// without moving.
		MessageReference currentMessageReference = adapter.getReferenceByPosition(pager.getCurrentPage());
		MessageViewFragment currentFragment = (MessageViewFragment) pager.getCurrentFragment();
		if (currentFragment == null) {
			Log.d(TAG, "Fragment not created yet -> Can't move anything.");
			return;
		}
		Message currentMessage = currentFragment.getMessage();
		Account currentAccount = currentFragment.getAccount();

		// Be sure that those are already loaded before moving.
		if (currentAccount == null || currentMessage == null || currentMessageReference == null) {
			Log.d(TAG, "Can't move message as a needed value became null. Probably not reloaded yet.");
			return;
		}

		MessagingController controller = MessagingController.getInstance();
		// The same capability check as onSpam; a successful move is tracked and the activity
		// closes.
		if (controller.isMoveCapable(currentAccount) && controller.isMoveCapable(currentMessage)) {
			callTracker(Tracker.SECTIONS.mail_move);
			controller.moveMessage(currentAccount, currentMessageReference.folderName, currentMessage, folderName,
					null);
			this.finish();
		} else {
			Toast toast = Toast.makeText(this, R.string.move_copy_cannot_copy_unsynced_message, Toast.LENGTH_LONG);
			toast.show();
		}
	}

	@Override
	protected String getTrackerSource() {
		return "maildetails";
	}

	@Override
	protected AdConfiguration getAdConfiguration() {
		AdConfiguration config = super.getAdConfiguration();
		// Banner probability comes from configuration, 0 when the key is absent.
		config.setProbability(ConfigHandler.getFloat("banner.messageview.enabled", 0.0f));
		return config;
	}

	// -----------------------------------------------------------------------------------------
	// Interface Implementation

	@Override
	public void onDeleteConfirmed() {
		// Reached from the confirmation dialog or directly from onDelete; nothing happens until
		// the fragment and its message are loaded, and on success the activity closes with a
		// falling exit animation.
		MessageViewFragment currentFragment = (MessageViewFragment) pager.getCurrentFragment();
		if (currentFragment != null) {
			Message currentMessage = currentFragment.getMessage();
			if (currentMessage != null) {
				MessagingController.getInstance().deleteMessages(new Message[] { currentMessage }, null);
				Toast.makeText(this, getString(R.string.message_deleted_toast), Toast.LENGTH_SHORT).show();
				finish();
				overridePendingTransition(0, R.anim.falling);
			}
		}

	}

	@Override
	public void onPageSelected(int newPosition, int lastPosition) {
		// Keeps the current reference and position matched to the visible page.
		currentReference = adapter.getReferenceByPosition(newPosition);
		currentPosition = newPosition;

        // Set title to current message's title.
        MessageViewFragment currentFragment = (MessageViewFragment) pager.getCurrentFragment();
        // If the fragment has no title yet, the header is left unchanged.
        if (currentFragment != null) {
            String title = currentFragment.getTitle();
            if (title != null) {
                titleView.setText(title);
            }
        }
	}

	@Override
	public void onMount(String providerId) {
		// Do nothing
	}

	@Override
	public void onUnmount(String providerId) {
		// Closes when the storage provider holding the current account's local data is unmounted;
		// other providers are ignored.
		MessageViewFragment currentFragment = (MessageViewFragment) pager.getCurrentFragment();
		if (currentFragment != null) {
			Account account = currentFragment.getAccount();
			if (account != null && providerId.equals(account.getLocalStorageProviderId())) {
				finish();
			}
		}
	}
}
