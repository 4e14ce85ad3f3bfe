package com.sellatro.tas.global;

import org.json.JSONException;

class BusinessQueueWorker implements Runnable {
    final BusinessTasService service;

    BusinessQueueWorker(BusinessTasService service) {
        this.service = service;
    }

    public void run() {
        while (true) {
            // One permit for each message that pushMessage hands over. An interrupt (the service's
            // onDestroy) ends this thread.
            try {
                service.messageSignal.acquire();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                return;
            }
            // A message that is not JSON, or lacks FunCode or Data, is dropped; the loop goes on.
            try {
                service.processPendingMessage();
            } catch (JSONException e) {
                e.printStackTrace();
                service.pendingMessage = "";
            }
            synchronized (service.lock) {
                // Wakes the pushMessage caller blocked on lock.
                service.lock.notify();
            }
        }
    }
}
