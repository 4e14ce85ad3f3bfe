/*
 * Walks the main activity through the AppTest harness: the login screen, the addresses a login
 * loads, the home grid and bottom bar, the back key, and two failures of the login's address step.
 * Each failure test points AppConfig.serverUrls at a server that either refuses the connection or
 * answers with a failing return code, then waits for the matching message dialog.
 */
package com.sellatro.tas.shell;

import android.widget.GridView;

import com.message.tas.address.ServiceUrlCache;
import com.sellatro.tas.AppTest;
import com.sellatro.tas.R;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Part 2: the main activity, its home grid and bottom bar, back, and the address loading.
 */
public class ShellTest extends AppTest {

    private String string(int id) {
        return device.activity().getString(id);
    }

    /** Starts the login and gets past the first-use disclaimer. */
    private void startLogin() throws Exception {
        device.run("type nameEdit 10000001");
        device.run("type passwordEdit 123456");
        device.run("tap guestLand");
        if (shown("tas_login_checkbox")) {
            device.run("tap button1");
        }
    }

    @Test
    public void startsOnLoginLoadsAddressesAndShowsHome() throws Exception {
        waitFor("guestLand", 10);
        // The bottom bar is absent before login.
        assertFalse(shown("ButtonZone"));
        // Back on the login screen asks whether to exit; button2 declines it.
        device.run("back");
        assertEquals(string(R.string.tas_exits_message), text("message"));
        device.run("tap button2");
        ServiceUrlCache addresses = GlobalApplication.getInstance().getServiceUrlCache();
        // Address 25 is empty before login; the login fills 25, 29 and 31.
        assertEquals("", addresses.getUrl(25));

        login("10000001", "123456");
        // 25 and 29 are WebSocket URLs on port 12002, 31 is a bare host and port on 12001, and the
        // login also sets AppConfig.baseUrl on 12000.
        assertEquals("ws://127.0.0.1:12002/BusinessService", addresses.getUrl(25));
        assertEquals("ws://127.0.0.1:12002/PhoneService", addresses.getUrl(29));
        assertEquals("127.0.0.1:12001", addresses.getUrl(31));
        assertEquals("http://127.0.0.1:12000/QuoteApplicationService", AppConfig.baseUrl);

        device.run("tap MainButton");
        waitFor("menu_viewpager", 5);
        // Exactly eight items, one for each tile label checked by text below.
        assertEquals(8, ((GridView) device.find("menu_viewpager")).getCount());
        for (String tile : new String[] {"我的自选", "行情", "交易", "资讯", "银行签约", "出入金", "公告", "设置"}) {
            assertTrue(tile, shown("\"" + tile + "\""));
        }
        for (String button : new String[] {"MainButton", "BusinessButton", "SelfButton", "TraderButton", "InfoButton"}) {
            assertTrue(button, shown(button));
        }
        // The label is the user_account string, a full-width colon and the account number.
        assertEquals(string(R.string.user_account) + "：10000001", text("main_userName"));
        device.run("back");
        assertEquals(string(R.string.tas_exits_message), text("message"));
        device.run("tap button2");
        // Declining the exit question keeps the activity running on the home grid.
        assertFalse(device.activity().isFinishing());
        assertTrue(shown("menu_viewpager"));
    }

    @Test
    public void barButtonsAndTilesOpenTheirScreensAndBackReturnsHome() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        // Each pair is a bottom-bar button and a view only its screen shows; MainButton comes last
        // so the tile loop starts on the home grid.
        String[][] buttons = {{"BusinessButton", "market_goods_list"}, {"SelfButton", "tas_choice_holdings"},
                {"InfoButton", "info_titles"}, {"TraderButton", "tas_cost"}, {"MainButton", "menu_viewpager"}};
        for (String[] button : buttons) {
            device.run("tap " + button[0]);
            waitFor(button[1], 5);
        }
        // In grid order: item i opens the screen holding tiles[i], and back must return to the
        // grid each time.
        String[] tiles = {"tas_choice_holdings", "market_goods_list", "tas_cost", "info_titles", "sign_main_content",
                "tas_access_glod_container", "notice_list", "tas_param_settings"};
        for (int i = 0; i < tiles.length; i++) {
            device.run("item menu_viewpager " + i);
            waitFor(tiles[i], 5);
            assertFalse(shown("menu_viewpager"));
            // back is taken by a page's wait dialog, which the back key cannot close
            assertTrue(device.waitUntil(() -> !shown("progress"), 10));
            device.run("back");
            waitFor("menu_viewpager", 5);
        }
        // the home page's bottom item opens the more page, the status strip the account centre
        device.run("tap itemBottom");
        waitFor("Choice6", 5);
        device.run("back");
        waitFor("menu_viewpager", 5);
        device.run("tap tas_tools_flipper");
        waitFor("tas_exit_trade", 5);
        device.run("tap tas_back_settings");
        waitFor("menu_viewpager", 5);
    }

    @Test
    public void refusedAddressServerShowsTheAddressFailure() throws Exception {
        waitFor("guestLand", 10);
        // Port 1 refuses the connection; only the first server set is given and the others are
        // null.
        AppConfig.serverUrls = new String[][] {{"http://127.0.0.1:1"}, null, null, null};
        startLogin();
        assertTrue(device.waitUntil(() -> shown("message")
                && string(R.string.tas_trade_address_failure).equals(text("message")), 10));
        // The application records this failure as addressState 1.
        assertEquals(1, GlobalApplication.getInstance().addressState);
    }

    @Test
    public void refusedTerminalShowsTheVerifyFailure() throws Exception {
        // Port 0 lets the system pick a free port, read back with getAddress before the login.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // GetValidCode gets a code, and every other path gets ReturnCode 1 with an empty Token
            // and LoginName; the test expects this to end in the verify failure, not the address
            // failure.
            byte[] body = (exchange.getRequestURI().getPath().endsWith("/GetValidCode") ? "{\"ValidCode\":\"1\"}"
                    : "{\"ReturnCode\":\"1\",\"Token\":\"\",\"LoginName\":\"\"}").getBytes(StandardCharsets.UTF_8);
            // The body's length goes out in the headers before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        refusing.start();
        try {
            waitFor("guestLand", 10);
            AppConfig.serverUrls = new String[][] {{"http://127.0.0.1:" + refusing.getAddress().getPort()}, null, null, null};
            startLogin();
            assertTrue(device.waitUntil(() -> shown("message")
                    && string(R.string.tas_verify_failure).equals(text("message")), 10));
            // The failure dialog offers only exit: button2 reads exit and button1 is absent.
            assertEquals(string(R.string.exit), text("button2"));
            assertFalse(shown("button1"));
        } finally {
            // stop(0) closes the server at once, even when an assertion failed.
            refusing.stop(0);
        }
    }
}
