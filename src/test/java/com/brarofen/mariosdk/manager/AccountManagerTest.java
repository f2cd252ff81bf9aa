package com.brarofen.mariosdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarofen.account.AccountParams;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.launch.AccountLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servers.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    private final AccountServer server = new AccountServer();

    @Before
    public void startServer() throws Exception {
        server.start(0);
        System.setProperty("account.server", server.getUrl());
        AccountLauncher.init(RuntimeEnvironment.getApplication(), AccountParams.Type.APP);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("account.server");
    }

    @Test
    public void loggedInFollowsTheAccountSdksLogin() {
        com.brarofen.account.manager.AccountManager account = new com.brarofen.account.manager.AccountManager(
                "mario", "test", AccountLauncher.createDeviceBean("udid", "1.0", "test"), null);
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(AccountError.SUCCESS.getError(), account.signIn("pc", "ann@mario.example", "pw", "").getError());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        account.logout("pc");
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }
}
