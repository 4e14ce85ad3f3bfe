/*
 * A calendar row that Gson fills by reflection. Unlike ByTypeInfoData, its getters return the raw
 * field, so any key missing from the JSON comes back as null and callers must handle it.
 */
package com.sellatro.tas.financeCalendar.data;

import com.message.tas.global.TasData;

/**
 * One economic figure of the finance calendar for a date; the field names are the JSON keys.
 * Important is the number of stars as text.
 */
public class InfoByTimeData extends TasData {
    /**
     * Each field name must equal its JSON key exactly; if a field is renamed, Gson no longer fills
     * it.
     */
    private String DeclareTime;
    private String Countries;
    private String IndexName;
    private String Previous;
    private String Forecast;
    private String Actual;
    /**
     * The value is kept as text and is not parsed here.
     */
    private String Important;

    public String getDeclareTime() {
        return DeclareTime;
    }

    public String getCountries() {
        return Countries;
    }

    public String getIndexName() {
        return IndexName;
    }

    public String getPrevious() {
        return Previous;
    }

    public String getForecast() {
        return Forecast;
    }

    public String getActual() {
        return Actual;
    }

    public String getImportant() {
        return Important;
    }
}
