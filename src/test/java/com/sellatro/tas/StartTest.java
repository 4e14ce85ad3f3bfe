package com.sellatro.tas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {
    @Test
    public void logsInAndShowsTheAccount() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        waitFor("jz_text", 10);
        assertEquals("100000.00", text("jz_text"));
    }
}
