/*
 * A TasData holder for one notice whose fields only Gson fills. ReadStatus is the one field with a
 * setter, which NoticeParser.merge uses to default a missing state to "0" and to carry a held "1"
 * over.
 */
package com.sellatro.tas.notice.data;

import com.message.tas.global.TasData;

/**
 * One notice of the trade server (reply 17826225, push 17826195); the field names are the JSON
 * keys. ReadStatus "0" is unread, "1" read.
 */
public class NoticeInfoData extends TasData {
    private String MsgId;
    private String MsgType;
    private String Title;
    private String Content;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String SendTime;
    private String ReadStatus;

    public String getMsgId() {
        return MsgId;
    }

    public String getMsgType() {
        return MsgType;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getSendTime() {
        return SendTime;
    }

    public String getReadStatus() {
        return ReadStatus;
    }

    public void setReadStatus(String readStatus) {
        ReadStatus = readStatus;
    }
}
