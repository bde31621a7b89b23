/*
 * Supplies DeleteNotUndoableSwipesPreferences to the dependency graph: create wraps a Context
 * provider, and each get call takes a Context from it and passes it to newInstance, which runs the
 * constructor.
 */
package com.meltarix.portal.ui.dialog;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteNotUndoableSwipesPreferences_Factory implements Factory<DeleteNotUndoableSwipesPreferences> {
  private final Provider<Context> contextProvider;

  private DeleteNotUndoableSwipesPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeleteNotUndoableSwipesPreferences get() {
    // A Context is fetched on every call and newInstance always calls new, so repeated get calls
    // build separate preference objects.
    return newInstance(contextProvider.get());
  }

  public static DeleteNotUndoableSwipesPreferences_Factory create(
      Provider<Context> contextProvider) {
    return new DeleteNotUndoableSwipesPreferences_Factory(contextProvider);
  }

  public static DeleteNotUndoableSwipesPreferences newInstance(Context context) {
    return new DeleteNotUndoableSwipesPreferences(context);
  }
}
