/*
 * Shows an encryption info view on a chat message row when the message's encrypted content could
 * not be decrypted. init finds the view. render hides it, points its click at the
 * encryption-failed dialog callback, then subscribes to a yes/no answer from checkDecryptMessage
 * that runs on the io scheduler and is observed on the Android main thread. Only a false answer
 * makes the view visible, and an error is just logged.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.view.View;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.ChatMessageItem;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Render the encryption info button and dialog.
 */

public class ChatMessageEncryptionInfoRenderer<T extends ChatMessageEncryptionInfoRenderer.Data> implements Renderer<T> {

    static final String LOG_TAG = ChatMessageEncryptionInfoRenderer.class.getSimpleName();
    WeakReference<ChatMessageAdapter.Callbacks> callbacks;
    private View chatEncryptionInfo;
    /**
     * Pending decryption check for the row currently bound. It is unsubscribed on the next render,
     * so a late result for an earlier message cannot show the view on a reused row.
     */
    private Subscription decryptSubscription;

    @Inject
    public ChatMessageEncryptionInfoRenderer(WeakReference<ChatMessageAdapter.Callbacks> callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void init(View view) {
        chatEncryptionInfo = view.findViewById(R.id.encryption_info);
    }

    @Override
    public void render(T data) {
        chatEncryptionInfo.setVisibility(View.GONE);
        chatEncryptionInfo.setOnClickListener(view -> callbacks.get().showEncryptionFailedDialog());
        if (decryptSubscription != null) {
            decryptSubscription.unsubscribe();
        }
        decryptSubscription = checkDecryptMessage(data.chatMessageItem())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(messageDecrypted -> {
                    if (!messageDecrypted) {
                        chatEncryptionInfo.setVisibility(View.VISIBLE);
                    }
                },
                throwable -> LogUtils.e(LOG_TAG, "Failed to get decryption info", throwable)
            );
    }

    /**
     * Only an item that has an encrypted data id or an encrypted file media type id, and also a
     * non-null message, is checked through the callbacks. Every other item yields true and keeps
     * the view hidden, for example a message with neither id.
     */
    private Single<Boolean> checkDecryptMessage(ChatMessageItem chatMessageItem) {
        if (chatMessageItem.getEncryptedDataId() != null || chatMessageItem.getEncryptedFileMediaTypeDataId() != null) {
            ChatMessage chatMessage = chatMessageItem.getMessage();
            if (chatMessage != null) {
                return callbacks.get().checkDecryptMessage(chatMessage);
            }
        }
        return Single.just(true);
    }



    /**
     * Data this renderer needs.
     */
    public interface Data {
        ChatMessageItem chatMessageItem();

    }


}
