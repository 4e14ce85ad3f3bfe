/*
 * Holds a chart's display state: untyped lists of entries and markers, a label, a position and a
 * visibility flag that starts true.
 */
package com.sellatro.tas.fragment.chart.state;

import java.util.List;

public class ChartState {
    private List entries;
    private List markers;
    private String label;
    private boolean visible = true;
    private int position;

    public List getEntries() {
        return entries;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The list is stored by reference, so the caller's later changes to it show through
     * getEntries.
     */
    public void setEntries(List entries) {
        this.entries = entries;
    }

    public int getPosition() {
        return position;
    }

    public void setMarkers(List markers) {
        this.markers = markers;
    }

    public boolean isVisible() {
        return visible;
    }

    public List getMarkers() {
        return markers;
    }
}
