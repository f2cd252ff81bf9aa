package com.umeng.fb;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng's feedback agent, which can't be had here: it has no feedback screen, so
 * starting it only keeps the context it was opened from in {@link #opened}.
 */
public class FeedbackAgent {

    public static final List<Context> opened = new ArrayList<Context>();

    private final Context mContext;

    public FeedbackAgent(Context context) {
        mContext = context;
    }

    public void startFeedbackActivity() {
        opened.add(mContext);
    }
}
