/*
 * Resets the application's page index to 0 and then asks the service to connect trading.
 */
package com.sellatro.tas.global;

class StartupRunnable implements Runnable {
    final TasService service;

    StartupRunnable(TasService tasService) {
        service = tasService;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().setPageIndex(0);
        service.connectTrade();
    }
}
