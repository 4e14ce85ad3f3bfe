package com.sellatro.tas.news;

import com.sellatro.tas.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class HomeNewsTest extends AppTest {
    @Test
    public void homeListShowsServerTitles() throws Exception {
        ShadowLog.stream = System.out;
        waitFor("guestLand", 10);
        login("10000001", "123456");
        device.run("tap MainButton");
        device.run("wait 4");
        System.out.println(device.screen());
    }
}
