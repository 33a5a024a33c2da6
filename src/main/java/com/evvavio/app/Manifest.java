package com.evvavio.app;

/**
 * Holds the permission name constant for receiving push messages.
 */
public final class Manifest {
    public static final class permission {
        public static final java.lang.String MIPUSH_RECEIVE="com.evvavio.app.permission.MIPUSH_RECEIVE";
    }
}
