package com.sellatro.tas.global;

import org.json.JSONException;

class BusinessQueueWorker implements Runnable {
    final BusinessTasService service;

    BusinessQueueWorker(BusinessTasService service) {
        this.service = service;
    }

    public void run() {
        try {
            while (true) {
                // The worker waits only when nothing is pending. An interrupt is logged, then an
                // empty message is processed as a no-op.
                if ("".equals(service.pendingMessage)) {
                    try {
                        service.messageSignal.acquire();
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
                // A JSONException leaves the loop and ends this thread.
                service.processPendingMessage();
                synchronized (service.lock) {
                    // Wakes the pushMessage caller blocked on lock.
                    service.lock.notify();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
