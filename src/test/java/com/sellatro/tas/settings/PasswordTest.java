/*
 * Checks the trade and fund password forms reached from the settings menu. Each client-side check
 * refuses a bad entry with its own toast, and a valid trade entry asks for confirmation. An
 * accepted change becomes the password the next login needs, and a wrong old password shows the
 * server's error. openForm logs in and navigates to the form, fill types into the three prefixed
 * fields and taps confirm, and the tests then read toasts and dialog views.
 */
package com.sellatro.tas.settings;

import com.sellatro.tas.AppTest;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.LoginAccountFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.view.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Part 10: changing the trade and fund passwords.
 */
public class PasswordTest extends AppTest {

    private String string(int id) {
        return device.activity().getString(id);
    }

    /** Logs in and opens the form of the trade (trade_) or fund (fund_) password. */
    private void openForm(String account, String form) throws Exception {
        waitFor("guestLand", 10);
        login(account, "123456");
        device.run("tap MainButton");
        device.run("item menu_viewpager 7");
        device.run("tap tas_modify_password");
        // form is trade_ or fund_, which gives tas_modify_trade_password or
        // tas_modify_fund_password.
        device.run("tap tas_modify_" + form + "password");
    }

    private void fill(String form, String original, String next, String confirm) throws Exception {
        // View ids are built from the prefix: fund_ gives fund_original_password,
        // fund_new_password and confirm_fund_new_password.
        device.run("type " + form + "original_password " + original);
        device.run("type " + form + "new_password " + next);
        device.run("type confirm_" + form + "new_password " + confirm);
        device.run("tap confirm");
    }

    private void submit() throws Exception {
        device.run("tap guestLand");
        // button1 is tapped only when the checkbox dialog is up; otherwise the login goes straight
        // on.
        if (shown("tas_login_checkbox")) {
            device.run("tap button1");
        }
    }

    private boolean toasted(String text) throws InterruptedException {
        // Only the latest toast is compared, so an earlier toast with the same text does not
        // count; waits up to ten seconds.
        return device.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10);
    }

    @Test
    public void eachCheckShowsItsMessageInOrder() throws Exception {
        openForm("10000001", "trade_");
        // Each row gives the old, new and confirm entries and the name of the string the toast
        // must show. The third row's empty new password is also shorter than six, yet it expects
        // the empty message, so the empty check must run before the length check.
        String[][] checks = {{"123456", "abcdef", "abcdeg", "tas_password_unlike"},
                {"", "abcdef", "abcdef", "tas_orignal_not_null"}, {"123456", "", "", "tas_pwd_not_null"},
                {"abcdef", "abcdef", "abcdef", "tas_old_new_password"},
                {"123456", "abc", "abc", "tas_exchnewpasswordlessthansix"}};
        for (String[] check : checks) {
            fill("trade_", check[0], check[1], check[2]);
            // Turns the resource name into its id, and the row's name doubles as the assertion
            // message, so a failure shows which row broke.
            int id = device.activity().getResources().getIdentifier(check[3], "string", device.activity().getPackageName());
            assertEquals(check[3], string(id), ShadowToast.getTextOfLatestToast());
            // No button1 means a refused entry opened no confirmation dialog.
            assertFalse(shown("button1"));
        }
        // A valid entry opens the dialog with the trade-password prompt; button2 is tapped instead
        // of button1, so this change is not sent.
        fill("trade_", "123456", "abcdef", "abcdef");
        assertEquals(string(R.string.tas_password_trade_pwd), text("message"));
        device.run("tap button2");
        device.run("tap tas_modify_password");
        device.run("tap tas_modify_fund_password");
        // The fund form runs its own length check with its own message.
        fill("fund_", "654321", "abc", "abc");
        assertEquals(string(R.string.tas_fundnewpasswordlessthansix), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acceptedChangeIsWhatTheNextLoginNeeds() throws Exception {
        openForm("10000002", "trade_");
        // finally sets the server's passwords back to 123456 and 654321, so later logins work
        // whatever this test reached.
        try {
            fill("trade_", "123456", "abcdef", "abcdef");
            device.run("tap button1");
            assertTrue(toasted(string(R.string.tas_password_success)));
            assertEquals("", text("trade_new_password"));

            ((MainFragmentActivity) device.activity()).showFragment(new LoginAccountFragment(), "login", 0);
            waitFor("guestLand", 5);
            device.run("type nameEdit 10000002");
            device.run("type passwordEdit 123456");
            submit();
            waitFor("\"" + GlobalApplication.getErrorMessage(2) + "\"", 20);
            // Closes the refusal dialog before the new password is typed.
            device.run("tap button1");
            device.run("type passwordEdit abcdef");
            submit();
            // Both must hold: the server sees the account logged in, and the login screen is gone.
            assertTrue(device.waitUntil(() -> server.tradeSocket().loggedIn("10000002") && !shown("guestLand"), 20));
        } finally {
            server.tradeSocket().setPasswords("10000002", "123456", "654321");
        }
    }

    @Test
    public void wrongOldPasswordShowsTheServersError() throws Exception {
        openForm("10000001", "fund_");
        fill("fund_", "000000", "111111", "111111");
        device.run("tap button1");
        assertTrue(toasted(GlobalApplication.getErrorMessage(2)));
        // After a server refusal the form keeps the typed old password.
        assertEquals("000000", text("fund_original_password"));
    }
}
