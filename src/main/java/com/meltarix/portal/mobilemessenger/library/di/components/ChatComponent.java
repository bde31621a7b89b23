/*
 * Declares the chat-scoped graph that LibComponent.chatComponent() hands out as a Builder.
 * chatModule() supplies the ChatModule before build(). plus() opens the message-adapter child
 * graph, and the two inject overloads fill the chat fragment and the other-user profile fragment.
 */
package com.meltarix.portal.mobilemessenger.library.di.components;

import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.ChatScope;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.OtherUserProfileFragment;

@ChatScope
public interface ChatComponent {
    interface Builder {
        Builder chatModule(ChatModule module);

        ChatComponent build();
    }

    ChatMessageAdapterComponent plus(ChatMessageAdapterModule module);

    void inject(ChatFragment fragment);

    void inject(OtherUserProfileFragment fragment);
}
