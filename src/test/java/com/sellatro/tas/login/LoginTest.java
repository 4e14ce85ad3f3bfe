/*
 * Drives the trade login screen and checks the header text and what AccountStore keeps: remembered
 * accounts under keys such as "TAS_A_1" and "TAS_B_1", and the chosen line as a "group,index" key.
 * Some tests change static AppConfig settings and rebuild the screen with reopenLogin, so the new
 * settings are read when the screen is built again. One test restores serverIndex in a finally
 * block. Logins answered by the trade socket are checked through server.tradeSocket().
 */
package com.sellatro.tas.login;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sellatro.tas.AppTest;
import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.view.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Part 4: the trade login screen (LoginAccountFragment) against the server stand-in.
 */
public class LoginTest extends AppTest {
    /**
     * Seeds and inspects stored accounts and line keys.
     */
    private final AccountStore store = new AccountStore();

    private String string(int id) {
        return device.activity().getString(id);
    }

    private String header() {
        // The header shows "account：number" after a login and the unload text otherwise.
        return ((TextView) device.activity().findViewById(R.id.main_userName)).getText().toString();
    }

    /** Builds the login screen anew, as the app does when it shows it. */
    private void reopenLogin() {
        FragmentManager manager = ((FragmentActivity) device.activity()).getSupportFragmentManager();
        // commitNow removes the login fragment at once, so showLoginOrTrade then builds a new one.
        manager.beginTransaction().remove(manager.findFragmentByTag("login")).commitNow();
        ((MainFragmentActivity) device.activity()).showLoginOrTrade();
        // pump runs pending main-thread work, so the rebuilt views exist before the checks.
        device.pump();
    }

    private String checkedLine() {
        RadioGroup lines = (RadioGroup) device.find("lines_parent");
        // Each line's radio button carries its "group,index" key as a tag.
        return (String) lines.findViewById(lines.getCheckedRadioButtonId()).getTag();
    }

    private void typeAndTap(String account, String password) throws Exception {
        waitFor("guestLand", 10);
        device.run("type nameEdit " + account);
        device.run("type passwordEdit " + password);
        device.run("tap guestLand");
    }

    @Test
    public void rightPasswordOpensTradeScreenAndKeepsTheAccount() throws Exception {
        // An older remembered account, so the order after login can be checked.
        store.addAccount("TAS_A_1", "10000002");
        typeAndTap("10000001", "123456");
        // first use: the disclaimer; ticked, it is not shown again
        assertTrue(shown("tas_login_checkbox"));
        device.run("tap tas_login_checkbox");
        // button1 accepts the disclaimer once it is ticked.
        device.run("tap button1");
        waitFor("tas_cost", 30);
        assertEquals(string(R.string.user_account) + "：10000001", header());
        assertTrue(server.tradeSocket().loggedIn("10000001"));
        // The new login is kept first, ahead of the earlier account.
        assertArrayEquals(new String[] {"10000001", "10000002"}, store.loadAccounts("TAS_A_1"));
        // With no line picked, the default "0,0" is saved.
        assertEquals("0,0", store.getLineKeyA());
        // The flag is set to 1 once the disclaimer is accepted.
        assertEquals(1, device.activity().getSharedPreferences("mianzheshuoming", 0).getInt("flag", 0));
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() throws Exception {
        typeAndTap("10000001", "999999");
        // Accepts the dialog without ticking it.
        device.run("tap button1");
        waitFor("\"" + GlobalApplication.getErrorMessage(2) + "\"", 20);
        assertTrue(shown("guestLand"));
        // Connection state 0 and the unload header show the failed login left the app signed out.
        assertEquals(0, GlobalApplication.getInstance().getConnectionState());
        assertEquals(string(R.string.tas_trade_unload), header());
        // A failed login saves neither the account nor the line.
        assertNull(store.loadAccounts("TAS_A_1"));
        assertNull(store.getLineKeyA());
    }

    @Test
    public void emptyFieldIsRefusedWithAToast() throws Exception {
        waitFor("guestLand", 10);
        device.run("type nameEdit 10000001");
        // The keyboard action submits; the empty password is refused with a toast.
        device.run("ime passwordEdit");
        assertEquals(string(R.string.tas_account_or_pw_not_null), ShadowToast.getTextOfLatestToast());
        // type with no text empties the field.
        device.run("type nameEdit");
        device.run("type passwordEdit 123456");
        device.run("ime passwordEdit");
        // The second refusal adds a second toast, and no dialog has opened.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(shown("message"));
    }

    @Test
    public void clearButtonsEmptyTheirFields() throws Exception {
        waitFor("guestLand", 10);
        device.run("type nameEdit 10000001");
        device.run("type passwordEdit 123456");
        // Each clear button empties only its own field.
        device.run("tap guest_delete_account");
        assertEquals("", text("nameEdit"));
        assertEquals("123456", text("passwordEdit"));
        device.run("tap guest_delete_password");
        assertEquals("", text("passwordEdit"));
    }

    @Test
    public void rememberedAccountsArePickedAndDeleted() throws Exception {
        waitFor("guestLand", 10);
        store.addAccount("TAS_A_1", "10000002");
        // Added second but listed first: the newest account heads the list.
        store.addAccount("TAS_A_1", "10000001");
        device.run("tap guest_accounts");
        LinearLayout rows = (LinearLayout) device.find("account_list");
        assertEquals("10000001", ((TextView) rows.getChildAt(0).findViewById(R.id.account_name)).getText().toString());
        assertEquals("10000002", ((TextView) rows.getChildAt(1).findViewById(R.id.account_name)).getText().toString());
        // Picking an account fills the name field and closes the list.
        rows.getChildAt(1).findViewById(R.id.account_name).performClick();
        device.pump();
        assertEquals("10000002", text("nameEdit"));
        assertFalse(shown("account_list"));

        device.run("tap guest_accounts");
        rows = (LinearLayout) device.find("account_list");
        // Deleting the account that is in the name field also clears the field.
        rows.getChildAt(1).findViewById(R.id.account_delete).performClick();
        device.pump();
        assertArrayEquals(new String[] {"10000001"}, store.loadAccounts("TAS_A_1"));
        assertEquals("", text("nameEdit"));
    }

    @Test
    public void tabsKeepTheirOwnAccountsAndLines() throws Exception {
        waitFor("guestLand", 10);
        store.addAccount("TAS_B_1", "20000001");
        device.run("type nameEdit 10000001");
        device.run("type passwordEdit 123456");
        // The right tab sets mode 1, loads the TAS_B accounts and clears the password.
        device.run("tap btn_line_right");
        assertEquals(1, GlobalApplication.getInstance().mode);
        assertEquals("20000001", text("nameEdit"));
        assertEquals("", text("passwordEdit"));
        // the virtual table has one line: nothing to choose
        assertFalse(shown("lines_view"));
        // Returning restores mode 0, the first tab's account and its line chooser.
        device.run("tap btn_line_left");
        assertEquals(0, GlobalApplication.getInstance().mode);
        assertEquals("10000001", text("nameEdit"));
        assertTrue(shown("lines_view"));
    }

    @Test
    public void changeTabSettingChoosesTabsAndMode() throws Exception {
        waitFor("guestLand", 10);
        // finally puts serverIndex back to 0 even when an assert fails.
        try {
            // Index 2 leaves one tab, relabelled as virtual, in mode 1; index 3 hides the tab
            // switch and uses mode 0.
            AppConfig.serverIndex = 2;
            reopenLogin();
            assertEquals(string(R.string.tas_virtual_account), text("btn_line_left"));
            assertFalse(shown("btn_line_right"));
            assertEquals(1, GlobalApplication.getInstance().mode);
            AppConfig.serverIndex = 3;
            reopenLogin();
            assertFalse(shown("tas_change_tab"));
            assertEquals(0, GlobalApplication.getInstance().mode);
        } finally {
            AppConfig.serverIndex = 0;
        }
    }

    @Test
    public void pickedLineIsSavedOnLogin() throws Exception {
        waitFor("guestLand", 10);
        // Tapping the line with this label saves it as "1,0" on the next login.
        device.run("tap \"" + string(R.string.tas_dianxin) + "\"");
        login("10000001", "123456");
        assertEquals("1,0", store.getLineKeyA());
    }

    @Test
    public void savedLineIsCheckedOrResetWhenItsServerIsGone() throws Exception {
        waitFor("guestLand", 10);
        String url = AppConfig.serverUrls[0][0];
        // Rows 0, 1 and 3 each get one server, and row 2 has none.
        AppConfig.serverUrls = new String[][] {{url}, {url}, null, {url}};
        // mobile lines are saved as group 4 but sit in row 3
        store.saveLineA("4,0");
        // The rebuilt screen checks the saved line.
        reopenLogin();
        assertEquals("4,0", checkedLine());
        // Once row 3 has no servers, the saved key is dropped and "0,0" is checked.
        AppConfig.serverUrls[3] = null;
        reopenLogin();
        assertNull(store.getLineKeyA());
        assertEquals("0,0", checkedLine());
        // the same when it is gone while the other tab is shown
        device.run("tap btn_line_right");
        // Saved while the other tab is shown, so the check happens when the first tab comes back.
        store.saveLineA("0,5");
        device.run("tap btn_line_left");
        assertNull(store.getLineKeyA());
        assertEquals("0,0", checkedLine());
    }
}
