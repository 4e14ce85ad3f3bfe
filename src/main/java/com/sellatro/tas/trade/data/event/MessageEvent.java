/*
 * Pairs a String event id with a Bundle of values in public fields set by the constructor. Its id
 * is text where MuchEvent's is an int, and describeContents returns 0.
 */
package com.sellatro.tas.trade.data.event;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event with its id and its values, delivered through the EventBus.
 */
public class MessageEvent implements Parcelable {
    public String mEventId;
    public Bundle mBundle;

    public MessageEvent(String eventId, Bundle bundle) {
        mEventId = eventId;
        mBundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
