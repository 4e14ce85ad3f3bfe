/*
 * Base for message handlers: the constructor routes its CommandData through setResponse, and
 * execute later reads it.
 */
package com.message.tas.command;

import com.message.tas.CommandData;

public abstract class AbstractHandler {
    public AbstractHandler(CommandData response) {
        setResponse(response);
    }

    public abstract void execute();

    public abstract void setResponse(CommandData response);

    public abstract CommandData getResponse();
}
