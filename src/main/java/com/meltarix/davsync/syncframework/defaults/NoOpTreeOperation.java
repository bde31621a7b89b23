/*
 * A tree operation whose apply leaves the editor untouched. The two-argument constructor ignores
 * its arguments and matches a two-argument constructor signature.
 */
package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.model.TreeEditor;
import com.meltarix.davsync.syncframework.model.TreeOperation;

public final class NoOpTreeOperation<T> implements TreeOperation<T> {

    public <Arg1, Arg2> NoOpTreeOperation(Arg1 arg1, Arg2 arg2) {
        // the arguments are ignored
    }

    public NoOpTreeOperation() {

    }

    @Override
    public void apply(TreeEditor<T> editor) {

    }
}
