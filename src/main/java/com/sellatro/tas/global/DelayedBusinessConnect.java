/*
 * Runs on its own thread after a business disconnect: it sleeps reconnectDelay ms, sets account
 * type 2, then reconnects; an interrupted sleep is printed and the reconnect still happens.
 */
package com.sellatro.tas.global;

class DelayedBusinessConnect implements Runnable {
    final BusinessTasService service;

    DelayedBusinessConnect(BusinessTasService service) {
        this.service = service;
    }

    public void run() {
        try {
            Thread.sleep(BusinessTasService.reconnectDelay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        GlobalApplication.getInstance().setAccountType(2);

        service.connectToServer();
    }
}
