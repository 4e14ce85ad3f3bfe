/*
 * End-to-end tests of the bank sign hub for account 10000002, which starts with no signed bank.
 * openHub reaches the hub through page 4 of the main menu; openSignForm walks the apply wizard to
 * the form, fillAndSubmit completes and confirms it, and unsignFirst removes the first signed
 * bank, so each test returns the account to its unsigned start. Dialog messages are compared with
 * the app's string resources.
 */
package com.sellatro.tas.bank;

import android.widget.ListView;

import com.message.tas.glodAccess.data.DepositBankInforData;
import com.sellatro.tas.AppTest;
import com.sellatro.tas.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Part 9: the sign hub of 10000002 (no bank sign): sign a bank, view its record, change its
 * account, unsign it. Each test leaves the account unsigned.
 */
public class SignTest extends AppTest {

    private String string(int id) {
        // Strings come from the running activity, so the checks follow the app's own resources.
        return device.activity().getString(id);
    }

    private void openHub() throws Exception {
        device.run("tap MainButton");
        waitFor("menu_viewpager", 5);
        // Page 4 of the menu pager holds the sign hub; waiting for btn_sign_apply confirms that it
        // opened.
        device.run("item menu_viewpager 4");
        waitFor("btn_sign_apply", 5);
    }

    /** The text of the first dialog that has the given button, after which the button is tapped. */
    private String answer(String button) throws Exception {
        waitFor(button, 10);
        // Read before the tap, since the tap closes the dialog.
        String message = text("message");
        device.run("tap " + button);
        return message;
    }

    /**
     * Goes through the wizard (bank, risk, form) for the custodian bank of that name and returns
     * at the form, with the rows its show-fields ask for.
     */
    private void openSignForm(String cusBankName) throws Exception {
        device.run("tap btn_sign_apply");
        waitFor("sign_apply_listview", 10);
        ListView banks = (ListView) device.find("sign_apply_listview");
        // The list may fill after it appears, so its rows are awaited before the scan.
        assertTrue(device.waitUntil(() -> banks.getCount() > 0, 10));
        int row = 0;
        // There is no end check, so the named bank must be in the list.
        while (!((DepositBankInforData) banks.getItemAtPosition(row)).getCusBankName().equals(cusBankName)) {
            row++;
        }
        device.run("item sign_apply_listview " + row);
        device.run("tap tas_sign_next");
        // Next is tapped only once the risk text has been filled in.
        assertTrue(device.waitUntil(() -> shown("tas_risk_text") && !text("tas_risk_text").isEmpty(), 10));
        device.run("tap tas_sign_evenread");
        device.run("tap tas_risk_next");
        waitFor("tas_signinfo_scroll", 10);
    }

    private void fillAndSubmit(String account) throws Exception {
        // The account is typed here and again below, into both account fields.
        device.run("type edt_agrees_signaccount " + account);
        device.run("type edt_sign_expense P1");
        device.run("type edt_sign_express X1");
        device.run("type edt_sign_paper 110101199001011234");
        device.run("type edt_info_signaccount " + account);
        device.run("tap tas_risk_complete");
        // button1 confirms the submit dialog; answer then reads the result dialog that follows.
        device.run("tap button1");
        assertEquals(string(R.string.tas_sign_success), answer("button1"));
    }

    /** Opens the first signed bank's record and unsigns it; back at home. */
    private void unsignFirst() throws Exception {
        assertTrue(device.waitUntil(() -> ((android.widget.AdapterView<?>) device.find("sign_bank_list")).getCount() > 0, 10));
        device.run("item sign_bank_list 0");
        waitFor("btn_sign_remove", 10);
        device.run("tap btn_sign_remove");
        device.run("tap button1");
        assertEquals(string(R.string.tas_bank_un_sign_success), answer("button1"));
        waitFor("menu_viewpager", 5);
    }

    @Test
    public void signsABankWithItsPasswordStepUsesItsPhoneRowThenUnsignsIt() throws Exception {
        waitFor("guestLand", 10);
        login("10000002", "123456");
        openHub();
        // The empty label must show the no-sign text, which proves the test starts unsigned.
        assertTrue(device.waitUntil(() -> shown("sign_main_empty") && text("sign_main_empty").equals(string(R.string.tas_sign_none)), 10));
        openSignForm("招商银行存管");
        // show-fields 1,2,3,4,6,7,8: row 0 (account again) goes with row 6, row 8 is the bank password
        for (int row = 0; row <= 16; row++) {
            // Rows 0 to 4 and 6 to 8 are shown; row 5 and rows 9 to 16 are hidden.
            assertEquals("tr" + row, row <= 8 && row != 5, shown("tr" + row));
        }
        assertEquals("工商银行", text("tas_apply_info_signbank"));
        // Submitting while the form is still empty ends in the tas_sign_complete_info toast rather
        // than a result dialog.
        device.run("tap tas_risk_complete");
        device.run("tap button1");
        assertEquals(string(R.string.tas_sign_complete_info), ShadowToast.getTextOfLatestToast());
        device.run("type edt_sign_password 888888");
        fillAndSubmit("6225000011112222");
        // The quoted key waits for the new row: the bank name and the account separated by two
        // spaces.
        assertTrue(device.waitUntil(() -> shown("\"招商银行存管  6225000011112222\""), 10));

        // its in-show-field 8: deposits ask for the phone password and are confirmed with it
        device.run("tap tas_back_settings");
        waitFor("menu_viewpager", 5);
        // Page 5 is the deposit screen; its phone-password row replaces the plain password row.
        device.run("item menu_viewpager 5");
        waitFor("tr_phone_password", 10);
        assertFalse(shown("tr_password"));
        device.run("type tas_in_glod 100");
        device.run("type tas_money_password 654321");
        device.run("type tas_phone_password 135790");
        device.run("tap tas_in_glod_ok");
        // The deposit result comes in a dialog answered with button2, not button1.
        assertEquals(string(R.string.tas_ingold_success), answer("button2"));

        device.run("tap tas_back_settings");
        openHub();
        waitFor("sign_bank_list", 5);
        unsignFirst();
        openHub();
        // After unsigning, the hub is empty again and its list has no rows.
        assertTrue(device.waitUntil(() -> shown("sign_main_empty") && text("sign_main_empty").equals(string(R.string.tas_sign_none)), 10));
        assertEquals(0, ((ListView) device.find("sign_bank_list")).getCount());
    }

    @Test
    public void changesTheAccountOfASignedBank() throws Exception {
        waitFor("guestLand", 10);
        login("10000002", "123456");
        openHub();
        openSignForm("工商银行存管");
        // This bank shows no bank-password row, unlike the one in the first test.
        assertFalse(shown("tr8"));
        fillAndSubmit("6222000011112222");
        assertTrue(device.waitUntil(() -> ((ListView) device.find("sign_bank_list")).getCount() == 1, 10));

        device.run("item sign_bank_list 0");
        waitFor("info_paper", 10);
        // The record shows the ID number typed in fillAndSubmit.
        assertEquals("110101199001011234", text("info_paper"));
        device.run("tap btn_sign_change");
        assertTrue(device.waitUntil(() -> text("change_signbank").equals("工商银行"), 10));
        device.run("tap change_sign_bank");
        // Row 1 of the bank picker is expected to be 农业银行.
        device.run("item bank_select_list 1");
        assertEquals("农业银行", text("change_signbank"));
        device.run("type change_bankinfo 6228000099998888");
        device.run("type agree_bankinfo 6228000099998888");
        device.run("tap commit_new_sign");
        assertEquals(string(R.string.tas_bank_change_success), answer("button2"));

        // Once the change succeeds, the record must show the new account and the new bank.
        assertTrue(device.waitUntil(() -> shown("info_account")
                && text("info_account").equals("6228000099998888") && text("info_open").equals("农业银行"), 10));
        device.run("tap tas_back_settings");
        waitFor("sign_bank_list", 5);
        // Unsigning leaves the account as the next test expects.
        unsignFirst();
    }
}
