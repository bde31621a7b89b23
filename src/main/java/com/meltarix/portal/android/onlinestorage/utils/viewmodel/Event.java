package com.meltarix.portal.android.onlinestorage.utils.viewmodel;

/**
 * Wraps a one-time piece of LiveData content: {@link #getContentIfNotHandled()} hands it out once,
 * {@link #peekContent()} always.
 */
public class Event<T> {

    private final T content;

    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }
}
