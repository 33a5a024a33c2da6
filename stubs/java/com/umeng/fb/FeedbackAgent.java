package com.umeng.fb;

/*
 * Stand-in for the Umeng feedback SDK's com.umeng.fb.FeedbackAgent, which no registry serves.
 * The SDK's feedback screen is not part of the stand-in: opening it is only counted, so that a
 * test can see it was asked for.
 */

import android.content.Context;

public class FeedbackAgent {

    private static int feedbackStarts;

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        synchronized (FeedbackAgent.class) {
            feedbackStarts++;
        }
    }

    // ---- read back (tests) ----

    public static synchronized int getFeedbackStarts() {
        return feedbackStarts;
    }
}
