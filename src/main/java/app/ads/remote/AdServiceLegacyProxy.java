/*
 * Forwards two ad-loading calls over an IBinder. Each method writes its arguments into the Parcel
 * from U() and hands it to T with a fixed number, 2 or 3. It then turns what T returns into a
 * RemoteWrapper through ParcelReader.
 */
package app.ads.remote;

import binder.ParcelReader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.sc_2;

import wrapper.LocalWrapper;
import wrapper.RemoteWrapper;

public final class AdServiceLegacyProxy extends sc_2 {
    public AdServiceLegacyProxy(IBinder binder, String descriptor, int type) {
        super(binder, descriptor, type);
    }

    public final RemoteWrapper loadBannerAd(LocalWrapper wrapped, String name, int value, LocalWrapper extra) throws RemoteException {
        Parcel data = U();
        // A Parcel is read back in write order, so the receiver must expect interface, string,
        // int, interface exactly as written here.
        parcels.ParcelWriter.writeInterface(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        parcels.ParcelWriter.writeInterface(data, extra);
        return ParcelReader.readRemoteWrapper(T(data, 2));
    }

    public final RemoteWrapper loadRewardAd(LocalWrapper wrapped, String name, int value, LocalWrapper extra) throws RemoteException {
        Parcel data = U();
        parcels.ParcelWriter.writeInterface(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        parcels.ParcelWriter.writeInterface(data, extra);
        return ParcelReader.readRemoteWrapper(T(data, 3));
    }
}
