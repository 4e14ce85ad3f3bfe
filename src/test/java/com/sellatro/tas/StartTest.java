package com.sellatro.tas;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    @Test
    public void logsInAndShowsTheAccount() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        waitFor("jz_text", 10);
        // the net worth the server computed for the account (other tests may have traded on it)
        assertTrue(text("jz_text"), Double.parseDouble(text("jz_text")) > 0);
    }
}
