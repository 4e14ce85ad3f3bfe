/*
 * Holds one news title as filled from JSON and carries it across a Parcel. writeToParcel writes
 * the five strings in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.sellatro.tas.news.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news title of GetNewsTitles; the field names are the JSON keys. Parcelable, because the
 * titles travel in the bundle of event 2004.
 */
public class NewsTitleData implements Parcelable {
    private String NewsId;
    private String ClassCode;
    private String Title;
    private String Source;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String PublishTime;

    public NewsTitleData() {
    }

    /**
     * The reads must follow writeToParcel's order exactly; swapping two lines would silently put,
     * say, the Title into ClassCode. A null string written there comes back as null.
     */
    NewsTitleData(Parcel in) {
        NewsId = in.readString();
        ClassCode = in.readString();
        Title = in.readString();
        Source = in.readString();
        PublishTime = in.readString();
    }

    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    /**
     * Zero because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(NewsId);
        dest.writeString(ClassCode);
        dest.writeString(Title);
        dest.writeString(Source);
        dest.writeString(PublishTime);
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling; newArray serves typed
     * arrays of titles.
     */
    public static final Parcelable.Creator<NewsTitleData> CREATOR = new Parcelable.Creator<NewsTitleData>() {
        @Override
        public NewsTitleData createFromParcel(Parcel in) {
            return new NewsTitleData(in);
        }

        @Override
        public NewsTitleData[] newArray(int size) {
            return new NewsTitleData[size];
        }
    };
}
