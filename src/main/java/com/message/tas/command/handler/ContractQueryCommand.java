/*
 * Reuses ContractInitCommand's execute and response handling unchanged, so zero and non-zero codes
 * post to different keys.
 */
package com.message.tas.command.handler;

import com.message.tas.CommandData;

/**
 * 合约查询推送 (197109): handled as the contract init push is.
 */
public class ContractQueryCommand extends ContractInitCommand {

    public ContractQueryCommand(CommandData response) {
        super(response);
    }
}
