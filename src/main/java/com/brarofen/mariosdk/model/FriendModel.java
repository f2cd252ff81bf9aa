package com.brarofen.mariosdk.model;

/**
 * A friend who can be invited, reached by phone number.
 */
public class FriendModel {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
