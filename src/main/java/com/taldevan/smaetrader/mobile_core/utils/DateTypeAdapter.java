/*
 * Narrows the inherited result to java.sql.Date through a covariant override, so both date types
 * follow the same parsing rules.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * The DateDeserializer registered for java.sql.Date (as the quote callback does): it reads the
 * same forms and hands back a java.sql.Date.
 */
public class DateTypeAdapter extends DateDeserializer {

    @Override
    public java.sql.Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        java.util.Date date = super.deserialize(json, typeOfT, context);
        // The copy carries the same millisecond value; a null result stays null.
        return date == null ? null : new java.sql.Date(date.getTime());
    }
}
