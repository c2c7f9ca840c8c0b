/*
 * Client-side proxy that asks a remote binder service for an advertising ID and two flags. Each
 * method builds a request with newRequestParcel and sends it through transactAndRead with a fixed
 * transaction code. It then reads one value from the reply and recycles the reply, while
 * transactAndRead recycles the request.
 */
package adid.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdIdServiceProxy extends BinderProxy implements AdIdService {

    public AdIdServiceProxy(IBinder binder) {
        super(binder);
    }

    @Override
    public final String getAdId() throws RemoteException {
        Parcel reply = this.transactAndRead(1, this.newRequestParcel());
        String adId = reply.readString();
        reply.recycle();
        return adId;
    }

    @Override
    public final boolean isAdTrackingLimited() throws RemoteException {
        Parcel parcel = this.newRequestParcel();
        // This request carries one int argument, 1, after the interface token; the other two calls
        // send only the token.
        parcel.writeInt(1);
        parcel = this.transactAndRead(2, parcel);
        int value = parcel.readInt();
        parcel.recycle();
        return value != 0;
    }

    @Override
    public final boolean isOptOutEnabled() throws RemoteException {
        Parcel reply = this.transactAndRead(6, this.newRequestParcel());
        int value = reply.readInt();
        reply.recycle();
        return value != 0;
    }
}
