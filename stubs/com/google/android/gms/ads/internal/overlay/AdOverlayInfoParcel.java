// Stand-in for the Google Mobile Ads SDK's overlay parcel, which can't be had here: what an ad
// overlay opens, with the fields that OverlayLauncher reads.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import adclient.AdClickListener;

import ads.ClickHandler;

import overlay.LaunchInfo;

public final class AdOverlayInfoParcel implements Parcelable {
    /** The overlay's kind; 4 launches directly. */
    public int z;
    /** The overlay's own content; null when it has none. */
    public Object r;
    public AdClickListener q;
    public ClickHandler N;
    public Host s;
    public LaunchInfo p;
    /** What the direct launch is for. */
    public Object x;
    public ClientInfo B = new ClientInfo();

    /** The ad's host, which knows the activity it shows in. */
    public interface Host {
        Activity getActivity();
    }

    public static final class ClientInfo {
        /** Whether the overlay runs from the client jar. */
        public boolean s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(z);
        dest.writeInt(B.s ? 1 : 0);
    }
}
