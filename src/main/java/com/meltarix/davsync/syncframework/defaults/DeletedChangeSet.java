/*
 * A change set for one element whose transformation holds a single operation. That operation
 * deletes the element at the change set's id and then commits, passing along the callback given at
 * construction. Each call to treeTransformation wraps the same operation instance in a fresh
 * single-use transformation.
 */
package com.meltarix.davsync.syncframework.defaults;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.exceptions.PatchException;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;
import com.meltarix.davsync.syncframework.model.TreeOperation;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

/**
 * A simple {@link ChangeSet} that just deletes one element from the directory.
 *
 */
public final class DeletedChangeSet<T> implements ChangeSet<T> {

	/**
	 * Created once for each change set. It reads onCommitCallback when it runs, after the
	 * constructor has assigned the field, so the field order here does not matter at run time.
	 */
	private final TreeOperation<T> deleteTreeOperation = new TreeOperation<T>() {
		@Override
		public void apply(TreeEditor<T> editor) throws OutOfSyncException, PatchException, EditorException, RemoteException, OperationApplicationException {
			// The delete is only staged on the editor; the commit that follows applies it, with a
			// null first argument and the stored callback.
			editor.delete();
			editor.commit(null, onCommitCallback);

		}
	};
	private final Id<T> id;
	private final OnCommitCallback<T> onCommitCallback;

	public DeletedChangeSet(Id<T> id, OnCommitCallback<T> onCommitCallback) {
		this.id = id;
		this.onCommitCallback = onCommitCallback;
	}

	@Override
	public Id<T> id() {
		return id;
	}

	@Override
	public TreeTransformation<T> treeTransformation() {
		// A new wrapper is built on every call because a SingletonTreeTransformation yields its
		// operation only once.
		return new SingletonTreeTransformation<>(deleteTreeOperation);
	}
}
