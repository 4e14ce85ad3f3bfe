/*
 * Pairs a request's serial number and busy flag with the slot's own PendingCommand, which is built
 * with this slot so a timeout can set its state back to 0.
 */
package com.message.tas.slot;

/**
 * One request slot of the SlotPool. Its id is the SerialNumber of the request that holds it;
 * state 1 means a reply is awaited, 0 means the slot is free.
 */
public class Slot {
    private int id;
    private int state;
    private final PendingCommand command = new PendingCommand(this);

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The reply timeout of the request that holds this slot. */
    public PendingCommand getCommand() {
        return command;
    }
}
