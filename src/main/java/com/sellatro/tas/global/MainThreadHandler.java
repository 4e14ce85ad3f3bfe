/*
 * Runs on the looper passed in, which EventPoster sets to the main looper. It fans each posted
 * event out to EventBus.subscribers by message code: 0 goes to MuchEventSubscriber, 1 to
 * ClosedEventSubscriber and 2 to MessageEventSubscriber. Each subscriber call is wrapped, so an
 * exception from one is printed and delivery continues with the next. Other codes reach only the
 * base handleMessage.
 */
package com.sellatro.tas.global;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.fragment.Trade.ClosedFragment;
import com.sellatro.tas.trade.data.event.ClosedEvent;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;

class MainThreadHandler extends Handler {
    final EventPoster eventPoster;

    MainThreadHandler(EventPoster poster, Looper looper) {
        super(looper);
        eventPoster = poster;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                MuchEvent muchEvent = (MuchEvent) message.obj;
                // Subscribers are visited in list order, and each object is checked by type before
                // it is cast.
                for (int i = 0; i < EventBus.subscribers.size(); i++) {
                    if (EventBus.subscribers.get(i) instanceof MuchEventSubscriber) {
                        try {
                            ((MuchEventSubscriber) EventBus.subscribers.get(i)).onEventMainThread(muchEvent);
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                break;
            case 1:
                ClosedEvent closedEvent = (ClosedEvent) message.obj;
                for (int i = 0; i < EventBus.subscribers.size(); i++) {
                    if (EventBus.subscribers.get(i) instanceof ClosedEventSubscriber) {
                        try {
                            // A ClosedEvent goes only to subscribers whose class name contains
                            // ClosedFragment's fully qualified name, such as ClosedFragment itself
                            // or a nested class like ClosedFragment$1. Any other
                            // ClosedEventSubscriber receives nothing.
                            if (EventBus.subscribers.get(i).getClass().getName().contains(ClosedFragment.class.getName())) {
                                ((ClosedEventSubscriber) EventBus.subscribers.get(i)).onEventMainThread(closedEvent);
                            }

                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                break;
            case 2:
                MessageEvent messageEvent = (MessageEvent) message.obj;
                for (int i = 0; i < EventBus.subscribers.size(); i++) {
                    if (EventBus.subscribers.get(i) instanceof MessageEventSubscriber) {
                        try {
                            ((MessageEventSubscriber) EventBus.subscribers.get(i)).onEventMainThread(messageEvent);
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                break;
        }
        // Handler's base handleMessage does nothing, so this call does not affect delivery.
        super.handleMessage(message);
    }
}
