package com.sellatro.tas.global;

import org.json.JSONException;

/**
 * Worker loop. It blocks on messageSignal until pushMessage hands over a message, sends through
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
                // One permit for each message that pushMessage hands over.
                try {
                    // An interrupt is only printed, and processing continues with the pending
                    // message.
                    service.messageSignal.acquire();
                } catch(InterruptedException ex) {
                    ex.printStackTrace();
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
