/*
 * Checks that the parameter screen writes its choices to AccountStore and that a new store reads
 * them back. It also checks that the tas_trade_confirm switch decides whether an order shows a
 * confirmation before it opens. openSettings and openOrder are navigation helpers shared by both
 * tests.
 */
package com.sellatro.tas.settings;

import android.widget.Spinner;

import com.sellatro.tas.AppTest;
import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Part 10: the settings hub and its parameter screen, and the trade-confirm switch as the order
 * screen uses it.
 */
public class SettingsTest extends AppTest {

    private String string(int id) {
        return device.activity().getString(id);
    }

    private void openSettings() throws Exception {
        device.run("tap MainButton");
        device.run("item menu_viewpager 7");
        waitFor("tas_param_settings", 5);
    }

    /** Market order of one lot of the first goods, from the trade screen. */
    private void openOrder() throws Exception {
        device.run("tap TraderButton");
        waitFor("step2_production", 5);
        device.run("tap step2_production");
        device.run("item goodsList 1");
        device.run("type step2_edit 1");
        // the widest deviation, so a tick between the shown price and the deal does not refuse it
        device.run("type step3_edit 100");
        device.run("tap open");
    }

    @Test
    public void savedParametersSurviveANewStore() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        openSettings();
        assertEquals(string(R.string.prama_settings), text("tas_title"));
        device.run("item tas_sw_quotation_color 1");
        device.run("item tas_sw_entrust_list 2");
        device.run("tap tas_trade_confirm");
        device.run("tap tas_sw_auto_refresh");
        device.run("type tas_open_num 5");
        device.run("type tas_value_num 0.3");
        // leaving the screen keeps the numbers
        device.run("tap tas_modify_password");
        assertEquals(string(R.string.modify_password), text("tas_title"));

        // A new AccountStore reads what was saved, so the values were persisted rather than held
        // by the screen.
        AccountStore store = new AccountStore();
        assertEquals(1, store.getQuotationColor());
        // The entrust list picked at position 2 is stored as 3, while the colour at position 1 is
        // stored as 1; the spinner read-back below expects the positions themselves.
        assertEquals(3, store.getEntrustList());
        // One tap each leaves both switches off, so they start on.
        assertFalse(store.isTradeConfirm());
        assertFalse(store.isAutoRefresh());
        assertEquals("5", store.getOpenNum());
        assertEquals("0.3", store.getValueNum());
        device.run("tap tas_param_settings");
        assertEquals(2, ((Spinner) device.find("tas_sw_entrust_list")).getSelectedItemPosition());
        assertEquals(1, ((Spinner) device.find("tas_sw_quotation_color")).getSelectedItemPosition());
    }

    @Test
    public void tradeConfirmSwitchTurnsTheOrderConfirmOnAndOff() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        openOrder();
        // With the switch in its starting state, the order first shows the trade confirmation;
        // button2 dismisses it.
        waitFor("\"" + string(R.string.tas_trade_confirm1) + "\"", 5);
        device.run("tap button2");
        openSettings();
        // One tap turns the confirmation off, so the next order goes straight to the open prompt.
        device.run("tap tas_trade_confirm");
        openOrder();
        waitFor("\"" + string(R.string.prompt_str_content_open) + "\"", 10);
        assertFalse(shown("\"" + string(R.string.tas_trade_confirm1) + "\""));
    }
}
