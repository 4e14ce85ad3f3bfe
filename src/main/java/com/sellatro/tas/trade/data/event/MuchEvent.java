/*
 * Pairs an int event id with a Bundle of values in public fields, so subscribers can switch on
 * numeric ids. The constructor does not check the Bundle, so it may be null.
 */
package com.sellatro.tas.trade.data.event;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event with its id and its values, delivered through the EventBus.
 */
public class MuchEvent implements Parcelable {
    public int mEventId;
    public Bundle mBundle;

    public MuchEvent(int eventId, Bundle bundle) {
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
