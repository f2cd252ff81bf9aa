package com.brarofen.mariosdk.manager;

import com.brarofen.account.AccountSettings;

/**
 * The leaderboard's view of the account: whether a player is logged in, from the login that the
 * account SDK keeps.
 */
public class AccountManager {
    private static AccountManager instance;

    private AccountManager() {
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return AccountSettings.isLoggedIn();
    }
}
