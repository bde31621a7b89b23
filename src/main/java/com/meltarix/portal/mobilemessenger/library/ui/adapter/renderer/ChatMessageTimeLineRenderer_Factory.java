/*
 * Dagger factory for ChatMessageTimeLineRenderer. It holds providers for the time formatter and
 * for the separator position array, and builds a new renderer from their values on each get.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.util.SparseBooleanArray;

import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessageTimeLineRenderer_Factory<T extends ChatMessageTimeLineRenderer.Data>
        implements Factory<ChatMessageTimeLineRenderer<T>> {
    private final Provider<TimeFormatter> timeFormatterProvider;

    private final Provider<SparseBooleanArray> positionsOfSeparatorsProvider;

    public ChatMessageTimeLineRenderer_Factory(Provider<TimeFormatter> timeFormatterProvider,
                                               Provider<SparseBooleanArray> positionsOfSeparatorsProvider) {
        this.timeFormatterProvider = timeFormatterProvider;
        this.positionsOfSeparatorsProvider = positionsOfSeparatorsProvider;
    }

    @Override
    public ChatMessageTimeLineRenderer<T> get() {
        // The providers are read on every get. The separator array a renderer sees is whatever its
        // provider returns at that call.
        return new ChatMessageTimeLineRenderer<>(timeFormatterProvider.get(),
                positionsOfSeparatorsProvider.get());
    }

    /**
     * Each call returns a new factory wrapping the given providers.
     */
    public static <T extends ChatMessageTimeLineRenderer.Data> Factory<ChatMessageTimeLineRenderer<T>> create(
            Provider<TimeFormatter> timeFormatterProvider,
            Provider<SparseBooleanArray> positionsOfSeparatorsProvider) {
        return new ChatMessageTimeLineRenderer_Factory<>(timeFormatterProvider,
                positionsOfSeparatorsProvider);
    }
}
