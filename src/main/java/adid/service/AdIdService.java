/*
 * Each query is a binder call, so any of them can throw RemoteException if the remote service
 * fails or its process dies.
 */
package adid.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The advertising-ID service as its binder clients see it.
 */
public interface AdIdService extends IInterface {
    String getAdId() throws RemoteException;

    boolean isAdTrackingLimited() throws RemoteException;

    boolean isOptOutEnabled() throws RemoteException;
}
