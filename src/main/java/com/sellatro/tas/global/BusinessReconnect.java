/*
 * Resets the page index to 0, then has the business service connect again.
 */
package com.sellatro.tas.global;

class BusinessReconnect implements Runnable {
    final BusinessTasService service;

    BusinessReconnect(BusinessTasService service) {
        this.service = service;
    }

    public void run() {
        GlobalApplication.getInstance().setPageIndex(0);
        service.connectToServer();
    }
}
