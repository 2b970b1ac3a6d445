package com.syvatia.shop2.activity.syvatiaUi.login;

import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void passwordLogin() {
        TestServer.login();
        assertEquals("13800000001", UserPreferences.getUserAccount());
    }
}
