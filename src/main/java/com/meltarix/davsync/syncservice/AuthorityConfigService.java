/*
 * Implements a binder interface that returns a ParcelableAuthorityConfig for an authority and an
 * account. Stub is the service side: it unpacks each incoming call and passes it to
 * authorityConfig. Proxy is the client side: it packs the arguments into a Parcel and sends them
 * to the remote binder. Both sides must write and read the arguments in the same order, under the
 * same descriptor and transaction code.
 */
package com.meltarix.davsync.syncservice;

import android.accounts.Account;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meltarix.davsync.syncservice.setup.ParcelableAuthorityConfig;


/**
 * The service that tells the sync adapters the {@link com.meltarix.davsync.syncservice.setup.AuthorityConfig} of an
 * authority for an account (the interface AIDL would generate).
 */
public interface AuthorityConfigService extends IInterface
{
    /**
     * Throws RemoteException when the call crosses processes and the transaction fails.
     */
    ParcelableAuthorityConfig authorityConfig(String authority, Account account) throws RemoteException;

    abstract class Stub extends Binder implements AuthorityConfigService
    {
        /**
         * Written as the interface token by the Proxy and checked by onTransact, so both sides
         * must use the same string.
         */
        static final String DESCRIPTOR = "com.meltarix.davsync.syncservice.AuthorityConfigService";
        /**
         * The only transaction code this interface handles.
         */
        static final int TRANSACTION_authorityConfig = IBinder.FIRST_CALL_TRANSACTION;


        public Stub()
        {
            // Registers this object under the descriptor, which lets asInterface find it in the
            // same process.
            attachInterface(this, DESCRIPTOR);
        }


        /**
         * A null binder gives null. Within the same process the stub itself is returned and calls
         * are direct; otherwise calls go through a new Proxy.
         */
        public static AuthorityConfigService asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AuthorityConfigService ? (AuthorityConfigService) local : new Proxy(binder);
        }


        @Override
        public IBinder asBinder()
        {
            return this;
        }


        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // Unknown codes go to Binder's default handling, which returns false for them.
            if (code != TRANSACTION_authorityConfig)
            {
                return super.onTransact(code, data, reply, flags);
            }
            // Rejects a Parcel whose interface token is not this descriptor.
            data.enforceInterface(DESCRIPTOR);
            // Reads the authority, then the account, in the order the Proxy writes them.
            ParcelableAuthorityConfig result = authorityConfig(data.readString(), data.readTypedObject(Account.CREATOR));
            // The reply header comes before the result, because the Proxy calls readException
            // before readTypedObject.
            reply.writeNoException();
            reply.writeTypedObject(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
        }


        private static final class Proxy implements AuthorityConfigService
        {
            private final IBinder remote;


            /**
             * Holds the remote binder that every call is sent through.
             */
            Proxy(IBinder remote)
            {
                this.remote = remote;
            }


            @Override
            public IBinder asBinder()
            {
                return remote;
            }


            @Override
            public ParcelableAuthorityConfig authorityConfig(String authority, Account account) throws RemoteException
            {
                // Both Parcels come from the pool and are recycled in finally, even when the
                // transaction throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(authority);
                    data.writeTypedObject(account, 0);
                    // Flag 0 makes the call synchronous: it waits until the reply Parcel is filled
                    // in.
                    remote.transact(TRANSACTION_authorityConfig, data, reply, 0);
                    // Rethrows an exception that the service side wrote into the reply, before the
                    // result is read.
                    reply.readException();
                    return reply.readTypedObject(ParcelableAuthorityConfig.CREATOR);
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
