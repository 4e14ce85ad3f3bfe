/*
 * A calendar row that Gson fills by reflection, with no setters; every getter turns a missing key
 * into "", so callers can use the values without null checks.
 */
package com.sellatro.tas.financeCalendar.data;

import com.message.tas.global.TasData;

/**
 * One event of the finance calendar of a type; the field names are the JSON keys. Absent values
 * read as "".
 */
public class ByTypeInfoData extends TasData {
    /**
     * The capitalised field names must match the JSON keys exactly; if a field is renamed, Gson
     * leaves it null and the getter gives "".
     */
    private String Time;
    private String Area;
    private String Event;

    public String getTime() {
        return Time == null ? "" : Time;
    }

    public String getArea() {
        return Area == null ? "" : Area;
    }

    public String getEvent() {
        return Event == null ? "" : Event;
    }
}
