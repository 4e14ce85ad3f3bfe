/*
 * Runs plain Robolectric tests, without the AppTest harness, on three things: the application's
 * start-up state, EventBus delivery, and AccountStore's remembered accounts. The bus test posts
 * from a worker thread and then idles the main looper by hand, so it shows both that delivery
 * waits for the main thread and that it happens there. The account test checks the list's order
 * and that a second store sees what the first wrote.
 */
package com.sellatro.tas.shell;

import android.os.Looper;

import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.data.event.MuchEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Part 1: the application's start, the event bus and the remembered accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    @Test
    public void startsFromTheManifestWithConfigAndEightTiles() {
        // The runner builds the application from the manifest, so GlobalApplication.getInstance
        // must return that same object.
        assertSame(RuntimeEnvironment.getApplication(), GlobalApplication.getInstance());
        // Every configured address points at the local server on port 12000, and server set 0 is
        // the one chosen.
        assertEquals("http://127.0.0.1:12000/PhoneService/GetUpdateInfo", AppConfig.updateInfoUrl);
        assertEquals("http://127.0.0.1:12000", AppConfig.serverUrls[0][0]);
        assertEquals("http://127.0.0.1:12000", AppConfig.serverUrls[1][0]);
        assertEquals("http://127.0.0.1:12000", AppConfig.testServerUrls[0][0]);
        assertEquals(0, AppConfig.serverIndex);
        assertTrue(AppConfig.isShowSignUnsign && AppConfig.isShowAccessMoney);
        // every start appends its tiles to the shared lists: the last eight are this start's
        List<?> images = AppConfig.getMenuIconList();
        List<?> texts = AppConfig.getMenuTextList();
        // The two lists grow together, so equal sizes let each icon pair with its label.
        assertEquals(images.size(), texts.size());
        assertEquals(Arrays.asList(R.drawable.my_choices_home, R.drawable.quotes_home, R.drawable.transaction_home,
                R.drawable.news_home, R.drawable.sign_home, R.drawable.access_glod_home, R.drawable.notice_home,
                R.drawable.home_set), images.subList(images.size() - 8, images.size()));
        assertEquals(Arrays.asList(R.string.tas_menu_choice_my, R.string.tas_menu_market_fenlei, R.string.tas_menu_trade,
                R.string.tas_menu_message, R.string.tas_sign, R.string.tas_access_glod, R.string.tas_menu_notice,
                R.string.tas_menu_settings), texts.subList(texts.size() - 8, texts.size()));
    }

    @Test
    public void busDeliversOnTheMainThreadUntilUnregistered() throws Exception {
        // Filled from onEventMainThread and read by the test thread only after the looper has been
        // idled.
        final List<Integer> heard = new ArrayList<Integer>();
        final List<Thread> threads = new ArrayList<Thread>();
        MuchEventSubscriber subscriber = new MuchEventSubscriber() {
            @Override
            public void onEventMainThread(MuchEvent event) {
                heard.add(event.mEventId);
                threads.add(Thread.currentThread());
            }
        };
        EventBus.getInstance().register(subscriber);
        // Registering the same subscriber twice must still give one delivery per post, as the
        // single 1006 heard below shows.
        EventBus.getInstance().register(subscriber);
        Thread poster = new Thread(new Runnable() {
            @Override
            public void run() {
                // Posted off the main thread, so delivery has to wait for the main looper.
                EventBus.getInstance().post(new MuchEvent(1006, null));
            }
        });
        poster.start();
        poster.join();
        // Nothing is heard before the main looper runs, so the post was queued rather than
        // delivered on the poster thread.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1006), heard);
        // The recorded thread is the main looper's own thread.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));

        // One unregister after two registers stops delivery: the list still holds only the first
        // 1006.
        EventBus.getInstance().unregister(subscriber);
        EventBus.getInstance().post(new MuchEvent(1006, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1006), heard);
    }

    @Test
    public void remembersAccountsNewestFirstAndRemovesOne() {
        AccountStore store = new AccountStore();
        store.addAccount("TAS_A_1", "10000001");
        store.addAccount("TAS_A_1", "10000002");
        store.addAccount("TAS_A_1", "10000003");
        // Reading through a second AccountStore shows the list is stored, not held by the
        // instance, and the newest account comes first.
        assertArrayEquals(new String[] {"10000003", "10000002", "10000001"}, new AccountStore().loadAccounts("TAS_A_1"));
        store.removeAccount("TAS_A_1", "10000002");
        // Removing the middle account keeps the other two in their order.
        assertArrayEquals(new String[] {"10000003", "10000001"}, store.loadAccounts("TAS_A_1"));
        assertTrue(store.containsAccount("TAS_A_1", "10000001") && !store.containsAccount("TAS_A_1", "10000002"));
    }
}
