/*
 * Carries an int event id and a CloseData from the sender to the close page in public fields, both
 * set once by the constructor. describeContents returns 0, so the parcel declares no file
 * descriptors.
 */
package com.sellatro.tas.trade.data.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellatro.tas.trade.data.CloseData;

/**
 * Asks the close page to show a holding: its id and the holding's close data.
 */
public class ClosedEvent implements Parcelable {
    public int mEventId;
    public CloseData mData;

    public ClosedEvent(int eventId, CloseData data) {
        mEventId = eventId;
        mData = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
