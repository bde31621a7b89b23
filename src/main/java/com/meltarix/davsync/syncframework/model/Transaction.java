package com.meltarix.davsync.syncframework.model;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.exceptions.PatchException;

import java.io.IOException;

import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;

/**
 * Transaction represents changes that are being applied to a {@link Directory}.
 *
 * <p>
 *     Transactions are obtained from a {@link Directory} using {@link Directory#transactions}
 *     and performed using {@link Transaction#commit()}.
 * </p>
 */
public interface Transaction
{
    /**
     * Commit changes to the target directory.
     *
     * @throws EditorException
     *         If the target tree editor does not comply with the current restrictions.
     */
    void commit() throws
            ProtocolException,
            ProtocolError,
            IOException,
            OutOfSyncException,
            PatchException,
            RemoteException,
            OperationApplicationException,
            EditorException;
}
