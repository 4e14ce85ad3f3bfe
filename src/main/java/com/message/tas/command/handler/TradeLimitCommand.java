/*
 * Adds only a constructor; parsing, posting and response storage all come from
 * ContractInitCommand.
 */
package com.message.tas.command.handler;

import com.message.tas.CommandData;

/**
 * 交易限制推送 (196856): handled as the contract init push is.
 */
public class TradeLimitCommand extends ContractInitCommand {

    public TradeLimitCommand(CommandData response) {
        super(response);
    }
}
