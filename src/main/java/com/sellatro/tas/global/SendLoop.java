package com.sellatro.tas.global;

import org.json.JSONException;

/**
 * Worker loop. It blocks on messageSignal while nothing is pending, sends through
 * processPendingMessage, then wakes one waiter on service.lock.
 */
class SendLoop implements Runnable {
    final TasService service;

    SendLoop(TasService tasService) {
        service = tasService;
    }

    @Override
    public void run() {
        try {
            // Exits when keepRunning turns false. A JSONException also ends the loop for good.
            while(service.keepRunning) {
                // 没有待发送内容时等待信号
                if("".equals(service.pendingMessage)) {
                    try {
                        // An interrupt is only printed, and processing continues with the pending
                        // message.
                        service.messageSignal.acquire();
                    } catch(InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
                service.processPendingMessage();
                synchronized(service.lock) {
                    service.lock.notify();
                }
            }
        } catch(JSONException ex) {
            ex.printStackTrace();
        }
    }
}
