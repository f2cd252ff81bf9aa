package com.brarofen.mariosdk.manager;

/**
 * The leaderboard's view of the account: whether a player is logged in.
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
        return false;
    }
}
