/*
 * Makes client-side calls over an IBinder. Each call builds a Parcel from U(), passes it to T with
 * a per-method number and decodes the reply. Four methods return a RemoteWrapper through
 * ParcelReader, while getRequestCount reads a single int itself. A Parcel is read sequentially, so
 * the argument order in each method must match what the receiving side reads.
 */
package app.ads.remote;

import binder.ParcelReader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.sc_2;

import wrapper.LocalWrapper;
import wrapper.RemoteWrapper;

public final class AdServiceProxy extends sc_2 {
    public AdServiceProxy(IBinder binder, String descriptor, int type) {
        super(binder, descriptor, type);
    }

    /**
     * Sends no arguments and reads one int from the reply. The int is read before recycle(),
     * because a recycled Parcel goes back to the pool and must not be read again.
     */
    public final int getRequestCount() throws RemoteException {
        Parcel reply = T(U(), 6);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    public final RemoteWrapper loadAd(LocalWrapper wrapped, String name, int value) throws RemoteException {
        Parcel data = U();
        parcels.ParcelWriter.writeInterface(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        return ParcelReader.readRemoteWrapper(T(data, 2));
    }

    /**
     * Uses the same layout as loadAd with one more interface appended; the number 8 rather than 2
     * is what tells the two requests apart.
     */
    public final RemoteWrapper loadAdWithExtra(LocalWrapper wrapped, String name, int value, LocalWrapper extra) throws RemoteException {
        Parcel data = U();
        parcels.ParcelWriter.writeInterface(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        parcels.ParcelWriter.writeInterface(data, extra);
        return ParcelReader.readRemoteWrapper(T(data, 8));
    }

    public final RemoteWrapper loadInterstitial(LocalWrapper wrapped, String name, int value) throws RemoteException {
        Parcel data = U();
        parcels.ParcelWriter.writeInterface(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        return ParcelReader.readRemoteWrapper(T(data, 4));
    }

    public final RemoteWrapper scheduleWithFlag(LocalWrapper wrapped, String name, boolean flag, long time) throws RemoteException {
        Parcel data = U();
        parcels.ParcelWriter.writeInterface(data, wrapped);
        data.writeString(name);
        // Booleans travel as 1/0 ints over the binder.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(time);
        return ParcelReader.readRemoteWrapper(T(data, 7));
    }
}
