package com.meltarix.davsync.syncframework.model;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.defaults.FragileBiProcedure;
import com.meltarix.davsync.syncframework.defaults.FragileProcedure;

/**
 * An object that is used to process calls from {@link TreeEditor#commit} when an entry has been stored or deleted.
 */
public interface OnCommitCallback<T>
{
    /**
     * Process a commit or deletion on the editor.
     * 
     * @param id
     *            The {@link Id} that identifies the Element added or updated.
     * @param newVersion
     *            The new version of the Element.
     */
    void onCommit(Id<T> id, String newVersion) throws RemoteException, OperationApplicationException;


    /**
     * Adapts two lambdas to OnCommitCallback: commits go to onCommitDelegate, errors go to
     * onErrorDelegate.
     */
    final class OnCommit<T> implements OnCommitCallback<T>
    {
        public final FragileBiProcedure<? super Id<T>, String, RemoteException, OperationApplicationException> onCommitDelegate;
        public final FragileProcedure<Exception, Exception> onErrorDelegate;


        public OnCommit(FragileBiProcedure<? super Id<T>, String, RemoteException, OperationApplicationException> onCommitDelegate)
        {
            // The default error delegate ignores the exception, so onError never rethrows for
            // callbacks built with this constructor.
            this(onCommitDelegate, (e) -> {
            });
        }

        public OnCommit(FragileBiProcedure<? super Id<T>, String, RemoteException, OperationApplicationException> onCommitDelegate, FragileProcedure<Exception, Exception> onErrorDelegate)
        {
            this.onCommitDelegate = onCommitDelegate;
            this.onErrorDelegate = onErrorDelegate;
        }


        @Override
        public void onCommit(Id<T> id, String newVersion) throws RemoteException, OperationApplicationException
        {
            onCommitDelegate.process(id, newVersion);
        }


        @Override
        public void onError(Exception e) throws Exception
        {
             // Anything the error delegate throws propagates to the caller of onError.
             onErrorDelegate.process(e);
        }
    }

    /**
     * Process an error during the transaction.
     *
     * @param e
     *         the exception.
     * @throws Exception
     *         If the error handling fails.
     */
    void onError(Exception e) throws Exception;
}
