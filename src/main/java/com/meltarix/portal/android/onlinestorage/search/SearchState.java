/*
 * Immutable snapshot of a search: a loading state, the list of found resources, and an error
 * wrapped in Unique. Builder starts from an existing snapshot, so one field can change while the
 * others carry over.
 */
package com.meltarix.portal.android.onlinestorage.search;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.utils.Unique;

import java.util.List;

public class SearchState {

    private final LoadingState state;

    private final List<Resource> resources;

    private final Unique<Throwable> exception;

    /**
     * Every field is null here, so readers of a default state must handle null state, resources
     * and exception.
     */
    public SearchState() {
        this(null, null, null);
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show
     * through this object.
     */
    public SearchState(List<Resource> resources, LoadingState state, Unique<Throwable> exception) {
        this.state = state;
        this.resources = resources;
        this.exception = exception;
    }

    public LoadingState getState() {
        return state;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public Unique<Throwable> getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "SearchState{" +
                "state=" + state +
                ", resources=" + resources +
                ", exception=" + exception +
                '}';
    }

    public static class Builder {

        private LoadingState state;

        private List<Resource> resources;

        private Unique<Throwable> exception;

        /**
         * Copies all three fields from the given snapshot; passing null throws
         * NullPointerException.
         */
        public Builder(SearchState state) {
            this.state = state.state;
            this.resources = state.resources;
            this.exception = state.exception;
        }

        public Builder setResources(List<Resource> resources) {
            this.resources = resources;
            return this;
        }

        public Builder setState(LoadingState state) {
            this.state = state;
            return this;
        }

        public Builder setException(Unique<Throwable> exception) {
            this.exception = exception;
            return this;
        }

        /**
         * Each build returns a new SearchState and leaves the source snapshot untouched.
         */
        public SearchState build() {
            return new SearchState(resources, state, exception);
        }
    }
}
