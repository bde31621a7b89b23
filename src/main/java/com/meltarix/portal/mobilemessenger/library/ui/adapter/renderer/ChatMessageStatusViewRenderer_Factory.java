/*
 * Dagger factory for ChatMessageStatusViewRenderer. create stores providers for the time formatter
 * and for the set of expanded message ids. Each get builds a new renderer from the values those
 * providers return at that moment.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class ChatMessageStatusViewRenderer_Factory<T extends ChatMessageStatusViewRenderer.Data>
        implements Factory<ChatMessageStatusViewRenderer<T>> {
    private final Provider<TimeFormatter> timeFormatterProvider;

    private final Provider<Set<Long>> expandedMessageIdsProvider;

    public ChatMessageStatusViewRenderer_Factory(Provider<TimeFormatter> timeFormatterProvider,
                                                 Provider<Set<Long>> expandedMessageIdsProvider) {
        this.timeFormatterProvider = timeFormatterProvider;
        this.expandedMessageIdsProvider = expandedMessageIdsProvider;
    }

    @Override
    public ChatMessageStatusViewRenderer<T> get() {
        // The providers are queried on every call. Whether renderers share one formatter or one
        // set therefore depends on how those providers are bound.
        return new ChatMessageStatusViewRenderer<>(timeFormatterProvider.get(),
                expandedMessageIdsProvider.get());
    }

    /**
     * Returns a new factory on each call, holding the providers rather than their values.
     */
    public static <T extends ChatMessageStatusViewRenderer.Data> Factory<ChatMessageStatusViewRenderer<T>> create(
            Provider<TimeFormatter> timeFormatterProvider,
            Provider<Set<Long>> expandedMessageIdsProvider) {
        return new ChatMessageStatusViewRenderer_Factory<>(timeFormatterProvider,
                expandedMessageIdsProvider);
    }
}
