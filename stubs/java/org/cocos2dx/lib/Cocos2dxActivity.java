package org.cocos2dx.lib;

/*
 * Stand-in for the Cocos2d-x engine's host activity org.cocos2dx.lib.Cocos2dxActivity, which no
 * registry serves. The engine itself (GL view, native library) is not part of it: it is a plain
 * activity that, once created, is the context the helpers in org.cocos2dx.cpp reach through
 * getContext().
 */

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }
}
