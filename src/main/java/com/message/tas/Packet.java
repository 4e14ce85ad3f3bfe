/*
 * Holds an outgoing request. The slot stays null until setSlot is called, and the body stays ""
 * until setBody is called.
 */
package com.message.tas;

import com.message.tas.slot.Slot;

/**
 * One request of the trade channel: its slot, whose id is the request's serial number, and its
 * body, the request JSON {"FunCode","Data"}.
 */
public class Packet {
    private Slot slot;
    private String body = "";

    public void setSlot(Slot slot) {
        this.slot = slot;
    }

    public Slot getSlot() {
        return slot;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
