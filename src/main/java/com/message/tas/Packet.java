package com.message.tas;

import com.message.tas.slot.Slot;

/**
 * One request of the trade channel: its slot, whose id is the request's serial number, and its
 * body, the request JSON {"FunCode","Data"}.
 */
public class Packet {
    private Slot slot;
    private String content = "";

    public void setSlot(Slot slot) {
        this.slot = slot;
    }

    public Slot getSlot() {
        return slot;
    }

    public Slot getHeader() {
        return slot;
    }

    public Slot getSlotPool() {
        return slot;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setBody(String body) {
        this.content = body;
    }

    public String getBody() {
        return content;
    }
}
