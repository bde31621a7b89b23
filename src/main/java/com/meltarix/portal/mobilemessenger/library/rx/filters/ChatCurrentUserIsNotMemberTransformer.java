/*
 * Stream transformer that keeps one-to-one chats and keeps a group chat only when the rooms plugin
 * reports the current user as a member of the room named by that chat. The membership check blocks
 * the emitting thread once for each group chat. An IOException from the check is rethrown
 * unchecked, so it ends the stream with an error instead of dropping the chat.
 */
package com.meltarix.portal.mobilemessenger.library.rx.filters;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomsManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import java.io.IOException;

import rx.Observable;
import rx.exceptions.Exceptions;

/**
 * Filters out all groups whose membership is not present for the current user.
 */
public class ChatCurrentUserIsNotMemberTransformer implements Observable.Transformer<Chat, Chat> {

    final RxServerCommunicationServiceBinder communicationServiceBinder;
    private final MessengerSettings messengerSettings;


    public ChatCurrentUserIsNotMemberTransformer(final RxServerCommunicationServiceBinder communicationServiceBinder, final MessengerSettings messengerSettings) {
        this.communicationServiceBinder = communicationServiceBinder;
        this.messengerSettings = messengerSettings;
    }


    @Override
    public Observable<Chat> call(final Observable<Chat> chatObservable) {
        // One-to-one chats short-circuit here, skipping both the plugin lookup and the blocking
        // call.
        return chatObservable.filter(chat -> chat.isOneToOneChat() || communicationServiceBinder.getServerCommunicationPlugin(RoomsManager.class).map(roomsManager -> {
            try {
                return roomsManager.isUserRoomMember(chat.getName(), messengerSettings.getUserId());
            } catch (IOException e) {
                throw Exceptions.propagate(e);
            }
        }).toBlocking().value());
    }
}
