/*
 * Tells the rest of the app when stored data changes, through two channels. One is content-URI
 * notifications for cursors and loaders, built from a package-based authority. The other is three
 * Rx streams for chat ids, profiles and real emotions. initAuthority must run before any URI is
 * built. The static URI helpers give the set of URIs to notify for each kind of table change.
 * Message and chat notifications do both: they notify a URI and push the chat id to the chat
 * stream.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import android.content.Context;
import android.net.Uri;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Tells the app that stored data changed: content URIs for cursors/loaders, streams for chats,
 * profiles and real emotions.
 */
public class DataNotification {

    /**
     * Shared by all instances. Until initAuthority runs it is null, and built URIs then contain
     * the text "null" as their authority.
     */
    private static String authority;

    private final Context context;
    /**
     * Each subject is wrapped to serialize its calls, so onNext may be called from several
     * threads. Like any PublishSubject, it delivers only events sent after a subscriber joins.
     */
    private final Subject<Long, Long> chatChanged = new SerializedSubject<>(PublishSubject.<Long>create());
    private final Subject<String, String> profileChanged = new SerializedSubject<>(PublishSubject.<String>create());
    private final Subject<Void, Void> realEmotionsChanged = new SerializedSubject<>(PublishSubject.<Void>create());

    public DataNotification(Context context) {
        this.context = context;
    }

    public static void initAuthority(String packageName) {
        // For example, package "com.example.app" gives the authority
        // "com.example.app.DataNotification".
        authority = packageName + "." + DataNotification.class.getSimpleName();
    }

    private static Uri uri(String path) {
        return Uri.parse("content://" + authority + "/" + path);
    }

    public static Uri profilesUri() {
        return uri("profiles");
    }

    public static Uri[] tableUserUris() {
        return new Uri[]{uri("users")};
    }

    public static Uri[] tableUserDetailsUris() {
        // A change to user details notifies the users URI as well, so observers of the user list
        // reload too.
        return new Uri[]{uri("users"), uri("user_details")};
    }

    public static Uri[] tableFilesUris() {
        return new Uri[]{uri("files")};
    }

    public static Uri[] tableProfileUris() {
        return new Uri[]{profilesUri()};
    }

    public void notifyChange(Uri[] uris) {
        for (Uri uri : uris) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }

    public void notifyChangeMessage(long chatId) {
        context.getContentResolver().notifyChange(uri("messages"), null);
        // A message change also pushes its chat id, so chat-stream subscribers hear about new or
        // changed messages.
        chatChanged.onNext(chatId);
    }

    public void notifyChatChanged(long chatId) {
        context.getContentResolver().notifyChange(uri("chats"), null);
        chatChanged.onNext(chatId);
    }

    public void notifyChatsChanged() {
        context.getContentResolver().notifyChange(uri("chats"), null);
    }

    public void notifyRealEmotionsChanged() {
        // A Void stream carries no value, so null is the only item that can be sent.
        realEmotionsChanged.onNext(null);
    }

    public Observable<Long> getChatChangedSubject() {
        return chatChanged;
    }

    public Observable<String> getProfileChangedSubject() {
        return profileChanged;
    }

    public Observable<Void> getRealEmotionsChangedStream() {
        return realEmotionsChanged;
    }
}
