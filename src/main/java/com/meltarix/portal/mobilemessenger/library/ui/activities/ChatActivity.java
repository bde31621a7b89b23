package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockInstallerUtils;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.PictureFragment;
import com.meltarix.portal.mobilemessenger.library.ui.misc.SharingHelper;

import javax.inject.Inject;

/**
 * The activity wrapping the chat display.
 */
public class ChatActivity extends AppCompatActivity {

    @SuppressWarnings("WeakerAccess")
    @Inject
    ChatDataManager chatDataManager;

    /**
     * Intent action for opening a chat with a new user that has no chat data yet.
     */
    public static final String ACTION_NEW = "com.meltarix.portal.mobilemessenger.ACTION_NEW";
    /**
     * Kept in step with the fragment tagged "ChatFragment" so back handling can reach it.
     */
    protected ChatFragment chatFragment;
    private String currentChatName;

    private static Uri.Builder createBaseUriBuilder(final Context context) {
        return new Uri.Builder()
                .scheme(context.getString(R.string.messenger_scheme))
                .authority(context.getString(R.string.messenger_host))
                .path("/chat/");
    }

    /**
     * Build an Uri which points to a chatId in the messenger APP
     *
     * @param context for accessing resource id
     * @param chatId  the chat Id
     * @return the resulting URI
     */
    public static Uri buildUriForChat(final Context context, final long chatId) {
        return createBaseUriBuilder(context)
                .appendPath(String.valueOf(chatId))
                .build();
    }

    /**
     * The chat name is used as the last path segment; showNewUserChat reads it back through
     * getLastPathSegment.
     */
    private static Uri buildUriForNewUserChat(final Context context, String chatName) {
        return createBaseUriBuilder(context)
                .appendPath(chatName)
                .build();
    }

    /**
     * Creates an intent to open a chat.
     *
     * @param context the current context
     * @param chatId  the desired chat id
     * @return a new intent
     */
    public static Intent showChat(final Context context, final long chatId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.setData(buildUriForChat(context, chatId));
        intent.setAction(Intent.ACTION_VIEW);
        return intent;
    }

    /**
     * Creates an intent to open a chat to send messages.
     *
     * @param context the current context
     * @param chatId  the desired chat id
     * @return a new intent
     */
    public static Intent showChatAndSendMessages(final Context context, final long chatId) {
        Intent intent = showChat(context, chatId);
        // Same data URI as showChat, so addChatFragment treats ACTION_SEND like ACTION_VIEW and
        // adds any shared text or files.
        intent.setAction(Intent.ACTION_SEND);
        return intent;

    }

    /**
     * Create an intent to open a chat with a new user but no data yet.
     *
     * @param context  the current context
     * @param chatName the desired chat name
     * @return a new intent
     */
    public static Intent showNewUserChat(final Context context, final String chatName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.setAction(ACTION_NEW);
        intent.setData(buildUriForNewUserChat(context, chatName));
        return intent;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Goes through a separate method so tests can replace the super call.
        callSuperOnCreate(savedInstanceState);
        MessengerModule.INSTANCE.getLibComponent().inject(this);

        // A view intent is handled even after recreation; other restored states only reattach to
        // the existing fragment by its tag.
        if ((savedInstanceState == null) || isViewIntent(getIntent())) {
            addChatFragment(getIntent());
            PinLockInstallerUtils.installPinLockManager(MessengerModule.INSTANCE.getLibComponent(),
                    getSupportFragmentManager());
        } else {
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentByTag("ChatFragment");
        }
    }

    private boolean isViewIntent(Intent intent) {
        // Throws if the intent has no action.
        return intent != null && intent.getAction().equals(Intent.ACTION_VIEW);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Reuses the running activity, so shared content reaches the open chat or replaces it.
        addChatFragment(intent);
    }

    @VisibleForTesting
    void callSuperOnCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return goBack();
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // With no fragment yet, back does nothing.
        if (chatFragment != null) {
            boolean handled = chatFragment.onBackPressed();
            if (!handled) {
                goBack();
            }
        }
    }

    @VisibleForTesting
    void addChatFragment(final Intent intent) {
        final Uri uri = intent.getData();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) || Intent.ACTION_SEND.equals(intent.getAction())) {
            showExistingChat(uri, intent);
        } else if (ACTION_NEW.equals(intent.getAction())) {
            showNewUserChat(uri);
        }
    }

    /**
     * There are 4 different scenarios (possibly combinations of them) for this method:
     * - Open new chat screen: Happens when clicking the chat item from chat list.
     * - Open existing chat, with text extra: Happens when the share button is clicked, text to share is sent.
     * - Display a different existing chat: Happens when clicking share on one chat, open this chat and click share on a
     * different one.
     * - Resume existing chat with text extra: Happens when the share button is clicked on button chat opened (i.e. the
     * Chat Activity is visible) but not currently shown the ChatFragment
     *
     * @param uri the chat uri
     * @param intent the chat intent
     */
    private void showExistingChat(@NonNull final Uri uri, @NonNull final Intent intent) {
        // Throws NumberFormatException when the last segment is not a number.
        long chatId = Long.parseLong(uri.getLastPathSegment());
        Chat chat = chatDataManager.loadChat(chatId);
        // An unknown id closes the activity after a toast instead of showing an empty chat.
        if (chat == null) {
            Toast.makeText(this, R.string.msg_chat_error_chat_unavailable, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        currentChatName = chat.getName();

        final FragmentManager fragmentManager = getSupportFragmentManager();

        // First, get the text to share, it can be null
        String messageToShare = intent.getStringExtra(Intent.EXTRA_TEXT);
        // Extras are taken off the intent so a later pass over the same intent cannot send them
        // twice.
        intent.removeExtra(Intent.EXTRA_TEXT);

        Parcelable[] filesArray = intent.getParcelableArrayExtra(Intent.EXTRA_STREAM);
        intent.removeExtra(Intent.EXTRA_STREAM);

        chatFragment = (ChatFragment) fragmentManager.findFragmentByTag("ChatFragment");
        if (chatFragment == null) {
            // First request of starting Chat Activity, chat fragment should be added
            // First scenario and second without existing activity from above list
            chatFragment = createChatFragment(chat, messageToShare, filesArray);
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(android.R.id.content, chatFragment, "ChatFragment");
            fragmentTransaction.commit();
        } else if (!chatFragment.getChatName().equals(currentChatName)) {
            // ChatFragment shown, it should be replaced with new ChatFragment - third, replaced Scenario from above list
            chatFragment = createChatFragment(chat, messageToShare, filesArray);
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(android.R.id.content, chatFragment, "ChatFragment");
            fragmentTransaction.commit();
        } else {
            // This ChatFragment currently opened, just send message or images - second, combined presumably
            if (messageToShare != null) {
                chatFragment.onSendMessage(messageToShare);
            }
            if (filesArray != null) {
                chatFragment.sendFiles(SharingHelper.ShareFileItem.fromParcelableArray(filesArray));
            }
        }
    }

    @NonNull
    private ChatFragment createChatFragment(Chat chat, String messageToShare, Parcelable[] filesArray) {
        // Text takes priority; when both text and files are present, only the text reaches the new
        // fragment.
        if (messageToShare != null) {
            return ChatFragment.withMessageToSend(chat, messageToShare);
        } else if (filesArray != null) {
            return ChatFragment.withFilesToShare(chat, filesArray);
        }
        return ChatFragment.showChat(chat);
    }

    /**
     * Shows a chat with a new user, named by the last path segment of the given uri.
     */
    private void showNewUserChat(final Uri id) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // For new users the URI segment is the chat name itself, not an id.
        currentChatName = id.getLastPathSegment();
        chatFragment = ChatFragment.showNewUserChat(currentChatName);
        // Replace instead of add, so a fragment already in the container is swapped out.
        fragmentManager.beginTransaction()
                .replace(android.R.id.content, chatFragment, "ChatFragment")
                .commit();
    }

    private boolean goBack() {
        final Fragment fragment = getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // Only the picture view is on the back stack; everything else leaves the chat screen.
        if (fragment instanceof PictureFragment) {
            // we should pop the back stack only in this case
            getSupportFragmentManager().popBackStack();
        } else if (!ActivityUtils.navigateBackToLauncher(this)) {
            finish();
        }
        // Always reports the event as handled.
        return true;
    }
}
