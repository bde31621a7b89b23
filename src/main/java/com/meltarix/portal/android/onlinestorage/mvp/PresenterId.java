package com.meltarix.portal.android.onlinestorage.mvp;

/**
 * Key under which {@link com.meltarix.portal.android.onlinestorage.injection.PresenterProvider}
 * caches a view's presenter: equal for the same view class.
 */
@Deprecated
public final class PresenterId {

    private final String id;

    private PresenterId(String id) {
        this.id = id;
    }

    public static PresenterId fromClass(Class<?> viewClass) {
        return new PresenterId(viewClass.getName());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PresenterId && id.equals(((PresenterId) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
