/*
 * Holds two untyped lists, a first level and a second level, in a Parcelable data object.
 */
package com.sellatro.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OpenGoodListTreeData implements Parcelable {

	private ArrayList firstLevel = null;
	private ArrayList secondLevel = null;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	/**
	 * Creates the list on first use, so callers always get a non-null list they can add to. After
	 * setFirstLevel(null), the next call makes a fresh empty list.
	 */
	public ArrayList getFirstLevel() {
		if (firstLevel == null) {
			firstLevel = new ArrayList();
		}
		return firstLevel;
	}

	public ArrayList getSecondLevel() {
		if (secondLevel == null) {
			secondLevel = new ArrayList();
		}
		return secondLevel;
	}

	public void setFirstLevel(ArrayList firstLevel) {
		this.firstLevel = firstLevel;
	}

	public void setSecondLevel(ArrayList secondLevel) {
		this.secondLevel = secondLevel;
	}
}
