/*
 * Drives the deposit and withdrawal screen for account 10000001 through the inherited device
 * helper, and checks view texts, toasts and dialog messages. Every test logs in first, then the
 * helpers run in a fixed order. openAccessGold opens item 5 of the home pager and waits for the
 * signed-bank label. submit fills the form and returns the answering dialog's message after
 * dismissing it. openHistory switches to the history tab and waits for rendered rows. The deposit
 * test reads the fund balance before and after, so the rise can be matched exactly. The range test
 * makes a deposit first, so the history list has rows to wait for.
 */
package com.sellatro.tas.bank;

import android.widget.ListView;
import android.widget.TextView;

import com.sellatro.tas.AppTest;
import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Part 9: the access-gold screen of 10000001 (signed with a bank that asks no bank password):
 * deposit, withdrawal limit, history and its date range.
 */
public class TransferTest extends AppTest {

    /**
     * Resolves expected texts through the current activity, so they match whatever resources the
     * app itself shows.
     */
    private String string(int id) {
        return device.activity().getString(id);
    }

    /** Opens the fund summary from the trade screen. */
    private void openFunds() throws Exception {
        device.run("tap TraderButton");
        waitFor("tas_cost", 10);
        device.run("tap tas_cost");
        // balance() parses the balance view, so the view must be present before anything reads it.
        waitFor("tas_cost_balance", 5);
    }

    private double balance() {
        // If the shown text is not a plain decimal, parseDouble throws and the test fails at that
        // point.
        return Double.parseDouble(text("tas_cost_balance"));
    }

    /** Opens the home tile and waits for the deposit tab to show the signed bank. */
    private void openAccessGold() throws Exception {
        device.run("tap MainButton");
        waitFor("menu_viewpager", 5);
        device.run("item menu_viewpager 5");
        // Passes only when the label is visible and its text is non-empty, polling for up to 10
        // seconds; otherwise assertTrue fails.
        assertTrue(device.waitUntil(() -> shown("tas_signbank") && !text("tas_signbank").isEmpty(), 10));
    }

    /** Fills amount and fund password and submits; waits for the dialog that answers (not the progress). */
    private String submit(String amount, String fundPassword) throws Exception {
        device.run("type tas_in_glod " + amount);
        device.run("type tas_money_password " + fundPassword);
        device.run("tap tas_in_glod_ok");
        // button2 is the alert dialog's negative button, so waiting for it skips any dialog that
        // has no buttons.
        waitFor("button2", 10);
        // The message is read before the tap, because dismissing the dialog takes its views off
        // screen.
        String message = text("message");
        device.run("tap button2");
        return message;
    }

    /** Opens the history tab and waits for its rows (of the default range, this month to today). */
    private void openHistory() throws Exception {
        device.run("tap tas_check_access");
        // getChildCount counts row views that are laid out, so the wait ends only once at least
        // one row is actually rendered.
        assertTrue(device.waitUntil(() -> shown("tas_access_list")
                && ((ListView) device.find("tas_access_list")).getChildCount() > 0, 10));
    }

    @Test
    public void depositRaisesTheFundBalanceAndIsListedToday() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        openFunds();
        // Captured before the deposit, so the later check compares against this exact value.
        double before = balance();
        // Leaves the fund summary so that openAccessGold can reach MainButton.
        device.run("tap tas_cost_back");
        openAccessGold();
        // This account's bank asks for neither bank password, so the form needs only the amount
        // and the fund password.
        assertFalse(shown("tr_password") || shown("tr_phone_password"));
        assertEquals(string(R.string.tas_ingold_success), submit("1000", "654321"));

        openFunds();
        // Polls for up to 10 seconds while the balance refreshes. The comparison is exact, so it
        // needs the old balance plus 1000 to give the same double the screen shows, e.g. 5000.0 +
        // 1000 = 6000.0.
        assertTrue(device.waitUntil(() -> balance() == before + 1000, 10));
        device.run("tap tas_cost_back");
        openAccessGold();
        openHistory();
        // newest first
        assertEquals("1000.00", firstRow(R.id.tas_gold_check_free));
        assertEquals(string(R.string.tas_ru_gold), firstRow(R.id.tas_gold_check_type));
        assertEquals(string(R.string.tas_status_success), firstRow(R.id.tas_gold_check_state));
        // The row date is today's month and day in the default time zone, so the deposit must be
        // listed under today.
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), firstRow(R.id.tas_gold_check_date));
    }

    private String firstRow(int id) {
        // getChildAt(0) is the first rendered row view, which is the newest entry while the list
        // sits at its top.
        return ((TextView) ((ListView) device.find("tas_access_list")).getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void emptyOrWrongFundPasswordIsRefused() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        openAccessGold();
        device.run("type tas_in_glod 1000");
        device.run("tap tas_in_glod_ok");
        // An empty fund password is refused with a toast before any dialog appears; the next line
        // checks that no message view is shown.
        assertEquals(string(R.string.tas_gold_money_password_null), ShadowToast.getTextOfLatestToast());
        assertFalse(shown("message"));

        // A wrong password comes back as the text GlobalApplication maps to error code 2.
        assertEquals(GlobalApplication.getErrorMessage(2), submit("1000", "111111"));
    }

    @Test
    public void withdrawalOverTheAvailableAmountIsRefused() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        openAccessGold();
        device.run("tap tas_out_glod");
        assertTrue(device.waitUntil(() -> shown("tas_out_glod_number"), 10));
        // The label is "<=" followed by the amount, so stripping the prefix leaves a number such
        // as "2500.00" to parse.
        double available = Double.parseDouble(text("tas_out_glod_number").replace("<=", "").trim());
        assertTrue(available > 0);
        // One cent over the limit: an available amount of 2500.00 is sent as "2500.01" and must
        // draw the amount-error dialog.
        assertEquals(string(R.string.tas_out_amount_error), submit(String.format("%.2f", available + 0.01), "654321"));
        // an amount that is no number is asked for again
        device.run("type tas_in_glod .");
        device.run("type tas_money_password 654321");
        device.run("tap tas_in_glod_ok");
        // "." can be typed but is no number, so the screen answers with a toast instead of a
        // request.
        assertEquals(string(R.string.tas_gold_out_money_null), ShadowToast.getTextOfLatestToast());
    }

    /** Sets the range in the date dialog and confirms it. */
    private void pickRange(String start, String end) throws Exception {
        device.run("tap tas_start_datetime");
        // Both fields are set directly instead of through a picker, so any text reaches the
        // dialog's own checks.
        waitFor("w_data_start", 5);
        ((TextView) device.find("w_data_start")).setText(start);
        ((TextView) device.find("w_data_to")).setText(end);
        // button1 is the dialog's positive button, which applies the range.
        device.run("tap button1");
    }

    @Test
    public void historyKeepsToAnOrderedRangeOfAtMostThirtyDays() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        openAccessGold();
        // A one-unit deposit guarantees the default range holds a row, so openHistory's wait can
        // end.
        assertEquals(string(R.string.tas_ingold_success), submit("1", "654321"));
        openHistory();
        // The default range is remembered here to show that refused ranges leave both fields
        // unchanged.
        String from = text("tas_start_datetime");
        String to = text("tas_end_datetime");

        // An end before the start is refused with the input_date toast.
        pickRange("2020-01-20", "2020-01-10");
        assertEquals(string(R.string.input_date), ShadowToast.getTextOfLatestToast());
        // From the first of one month to the first of the next is 31 days, one over the limit, so
        // this is refused as well.
        pickRange("2020-01-01", "2020-02-01");
        assertEquals(string(R.string.tas_reducetimem_month), ShadowToast.getTextOfLatestToast());
        assertEquals(from, text("tas_start_datetime"));
        assertEquals(to, text("tas_end_datetime"));

        // A span of exactly 30 days is accepted and replaces the end field.
        pickRange("2020-01-01", "2020-01-31");
        assertEquals("2020-01-31", text("tas_end_datetime"));
        device.run("tap btn_tas_check_access");
        assertTrue(device.waitUntil(() -> shown("tas_access_data_area"), 10));
        // This range holds no entries, so the empty-query text is shown in place of the list.
        assertEquals(string(R.string.tas_access_query_null), text("tas_access_data_area"));
        assertFalse(shown("tas_access_list"));
    }
}
