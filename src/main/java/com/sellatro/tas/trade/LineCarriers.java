/*
 * Plain holder of a carrier name and an integer service-provider value, both stored through the
 * setters that the constructor calls.
 */
package com.sellatro.tas.trade;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运营商
 */
public class LineCarriers implements Parcelable {
    private String name = "";
    private int ServiceProvider;

    public LineCarriers(String name, int ServiceProvider) {
        setName(name);
        setServiceProvider(ServiceProvider);
    }

    @Override
    public int describeContents() {
        // Returns 0, the Parcelable value for contents that hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {

    }

    public String getName() {
        return name;
    }

    public int getServiceProvider() {
        return ServiceProvider;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceProvider(int ServiceProvider) {
        this.ServiceProvider = ServiceProvider;
    }
}
