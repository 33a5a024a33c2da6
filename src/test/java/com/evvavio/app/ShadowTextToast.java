package com.evvavio.app;

import android.content.Context;
import android.os.Build;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The platform's text toast as an app that targets below Android 11 gets it: makeText gives the toast a view of
 * its own (Robolectric's ShadowToast never does). Registered for every test in robolectric.properties.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.R) {
            TextView view = new TextView(context);
            view.setText(text);
            toast.setView(view);
        }
        return toast;
    }
}
