/*
 * Builds RatingDialogViewModel from the context given to the constructor, since the model has no
 * no-argument constructor.
 */
package com.meltarix.portal.android.lib.rating;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;

public class RatingDialogViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;

    public RatingDialogViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public  <T extends ViewModel> T create(Class<T> modelClass) {
        // The check also passes when ViewModel itself is requested; any unrelated class throws.
        if (modelClass.isAssignableFrom(RatingDialogViewModel.class)) {
            //noinspection unchecked
            return (T) new RatingDialogViewModel(context);
        }
        throw new IllegalArgumentException("Only RatingDialogViewModel can be created by this factory");
    }
}
