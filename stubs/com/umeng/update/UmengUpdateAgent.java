package com.umeng.update;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng's update agent, which can't be had here: there is no update service to ask,
 * so each check only keeps the package it was asked for in {@link #checked}.
 */
public class UmengUpdateAgent {

    public static final List<String> checked = new ArrayList<String>();

    public static void update(Context context) {
        checked.add(context.getPackageName());
    }
}
