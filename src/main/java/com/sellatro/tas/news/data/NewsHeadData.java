/*
 * A plain TasData holder for one news class, with Id, ClassCode and ClassName each read and
 * written through its own getter and setter.
 */
package com.sellatro.tas.news.data;

import com.message.tas.global.TasData;

/**
 * One news head (class) of GetNewsParentCode; the field names are the JSON keys.
 */
public class NewsHeadData extends TasData {
    private String Id;
    private String ClassCode;
    private String ClassName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }
}
