/*
 * Decodes a forwarded notice, merges it into the shared notice list, posts MuchEvent 801 and then
 * raises a system notification through the main activity when one exists.
 */
package com.sellatro.tas.notice.parser;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sellatro.tas.R;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.notice.data.NoticeInfoData;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.view.MainFragmentActivity;

/**
 * A forwarded notice (1049571): kept with the others, announced with MuchEvent 801
 * {"MsgType","Title"} and shown in the system notification bar.
 */
public class NoticeSender {

    public void send(String body, String type) {
        NoticeInfoData notice;
        try {
            notice = new Gson().fromJson(body, NoticeInfoData.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return;
        }
        if (notice == null) {
            return;
        }
        // The notice is merged before the post, so a handler of event 801 already finds it in the
        // list.
        NoticeParser.merge(notice);
        Bundle bundle = new Bundle();
        // The notice's own MsgType wins; the caller's type is the fallback when the JSON has none.
        bundle.putString("MsgType", notice.getMsgType() == null ? type : notice.getMsgType());
        bundle.putString("Title", notice.getTitle());
        EventBus.getInstance().post(new MuchEvent(801, bundle));
        notify(notice);
    }

    private void notify(NoticeInfoData notice) {
        MainFragmentActivity activity = MainFragmentActivity.instance;
        // Without a live main activity or its notification manager, the notice is still stored and
        // announced; only the bar entry is skipped.
        if (activity == null || activity.getNotificationManager() == null) {
            return;
        }
        PendingIntent intent = PendingIntent.getActivity(activity, 0,
                new Intent(activity, MainFragmentActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(activity)
                .setSmallIcon(R.drawable.notice_home)
                .setContentTitle(notice.getTitle())
                .setContentText(notice.getContent())
                .setContentIntent(intent)
                .setAutoCancel(true)
                .getNotification();
        // The fixed id 801 makes each new notice replace the previous bar entry instead of adding
        // one.
        activity.getNotificationManager().notify(801, notification);
    }
}
