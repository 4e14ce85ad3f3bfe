/*
 * Stores news heads and titles in two tables. A title row is keyed by news id together with list
 * key, so one news item can be filed under several lists but is replaced, not duplicated, within
 * one list. Every public method opens the database through the helper and closes it in a finally
 * block, so no connection is kept between calls. Raising the version in the constructor drops both
 * tables and loses the whole cache.
 */
package com.sellatro.tas.data.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sellatro.tas.news.data.NewsHeadData;
import com.sellatro.tas.news.data.NewsTitleData;

import java.util.ArrayList;

/**
 * The news cache in its own SQLite database: the heads, and the titles filed under the key of the
 * list that fetched them. Titles come back newest first. Each call opens and closes the database.
 */
public class NewsSqlStore extends SQLiteOpenHelper {
    private static final String DATABASE = "tas_news.db";
    private static final String HEADS = "news_head";
    private static final String TITLES = "news_title";
    private static final String[] TITLE_COLUMNS = {"NewsId", "ClassCode", "Title", "Source", "PublishTime"};

    public NewsSqlStore(Context context) {
        super(context, DATABASE, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Id is the primary key of the heads table, so saveHead's update-then-insert keeps one row
        // per head.
        db.execSQL("CREATE TABLE " + HEADS + " (Id TEXT PRIMARY KEY, ClassCode TEXT, ClassName TEXT)");
        db.execSQL("CREATE TABLE " + TITLES + " (NewsId TEXT NOT NULL, TitleKey TEXT NOT NULL, ClassCode TEXT,"
                + " Title TEXT, Source TEXT, PublishTime TEXT, PRIMARY KEY (NewsId, TitleKey))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + HEADS);
        db.execSQL("DROP TABLE IF EXISTS " + TITLES);
        onCreate(db);
    }

    /** The heads in the order they were first saved. */
    public ArrayList queryHeads() {
        ArrayList<NewsHeadData> heads = new ArrayList<NewsHeadData>();
        Cursor cursor = getReadableDatabase().query(HEADS, new String[] {"Id", "ClassCode", "ClassName"},
                null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                NewsHeadData head = new NewsHeadData();
                head.setId(cursor.getString(0));
                head.setClassCode(cursor.getString(1));
                head.setClassName(cursor.getString(2));
                heads.add(head);
            }
        } finally {
            cursor.close();
            // The helper is closed in finally even if reading throws, after the cursor is closed.
            close();
        }
        return heads;
    }

    /** Adds the head, or updates the one with the same Id. */
    public void saveHead(NewsHeadData head) {
        ContentValues values = new ContentValues();
        values.put("ClassCode", head.getClassCode());
        values.put("ClassName", head.getClassName());
        SQLiteDatabase db = getWritableDatabase();
        try {
            // Tries an update first. Only when no row matched is the Id added and a new row
            // inserted.
            if (db.update(HEADS, values, "Id = ?", new String[] {String.valueOf(head.getId())}) == 0) {
                values.put("Id", String.valueOf(head.getId()));
                db.insert(HEADS, null, values);
            }
        } finally {
            close();
        }
    }

    /** Files the title under the key, replacing the same news already filed there. */
    public void saveTitle(NewsTitleData title, String key) {
        ContentValues values = new ContentValues();
        values.put("NewsId", String.valueOf(title.getNewsId()));
        // A null key is filed as empty text, the same way queryTitles looks it up.
        values.put("TitleKey", key == null ? "" : key);
        values.put("ClassCode", title.getClassCode());
        values.put("Title", title.getTitle());
        values.put("Source", title.getSource());
        values.put("PublishTime", title.getPublishTime());
        try {
            // CONFLICT_REPLACE deletes the row with the same NewsId and TitleKey and inserts the
            // new one, so the latest saved copy wins.
            getWritableDatabase().insertWithOnConflict(TITLES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            close();
        }
    }

    /** The newest titles filed under the key, at most top of them (top <= 0: all). */
    public ArrayList queryTitles(String key, int top) {
        // A top of 0 or less passes no LIMIT; for example, top 20 returns the 20 newest titles for
        // the key.
        return queryTitles(false, "TitleKey = ?", new String[] {key == null ? "" : key},
                top > 0 ? String.valueOf(top) : null);
    }

    /** Every cached title, each news once, newest first. */
    public ArrayList queryAll() {
        // DISTINCT compares all five returned columns, so a news item filed under several keys
        // appears once only when its stored fields agree.
        return queryTitles(true, null, null, null);
    }

    private ArrayList queryTitles(boolean distinct, String selection, String[] args, String limit) {
        ArrayList<NewsTitleData> titles = new ArrayList<NewsTitleData>();
        Cursor cursor = getReadableDatabase().query(distinct, TITLES, TITLE_COLUMNS, selection, args,
                null, null, "PublishTime DESC", limit);
        try {
            while (cursor.moveToNext()) {
                NewsTitleData title = new NewsTitleData();
                // These column indexes follow the order of TITLE_COLUMNS, so reordering that array
                // changes what each read returns.
                title.setNewsId(cursor.getString(0));
                title.setClassCode(cursor.getString(1));
                title.setTitle(cursor.getString(2));
                title.setSource(cursor.getString(3));
                title.setPublishTime(cursor.getString(4));
                titles.add(title);
            }
        } finally {
            cursor.close();
            close();
        }
        return titles;
    }
}
