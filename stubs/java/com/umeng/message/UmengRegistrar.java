package com.umeng.message;

/*
 * Stand-in for the Umeng push SDK's com.umeng.message.UmengRegistrar, which no registry serves.
 * With no push service to register with, the device token is made once per process.
 */

import android.content.Context;

import java.util.UUID;

public class UmengRegistrar {

    private static String registrationId;

    public static synchronized String getRegistrationId(Context context) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        return registrationId;
    }
}
