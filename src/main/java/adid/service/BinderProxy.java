/*
 * Shared base for binder proxies. It holds the remote IBinder, builds request parcels headed by
 * the service's interface token, and runs synchronous transactions whose reply the caller must
 * recycle.
 */
package adid.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder binder;

    public BinderProxy(IBinder binder) {
        this.binder = binder;
    }

    public final Parcel newRequestParcel() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return request;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Consumes the request parcel, which is recycled in every outcome, and returns the reply
     * positioned after its exception header, owned by the caller. On failure the reply is recycled
     * before rethrowing.
     */
    public final Parcel transactAndRead(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.binder.transact(code, request, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, so callers read the
            // payload only after a successful call.
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }

        return reply;
    }
}
