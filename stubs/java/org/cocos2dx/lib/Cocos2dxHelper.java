package org.cocos2dx.lib;

/*
 * Stand-in for the Cocos2d-x engine's org.cocos2dx.lib.Cocos2dxHelper, which no registry serves.
 * The engine takes the text of its edit box dialog into native code; the stand-in keeps the last
 * text it is given, readable for the host (and tests).
 */
public class Cocos2dxHelper {

    private static String editTextDialogResult;

    public static synchronized void setEditTextDialogResult(String result) {
        editTextDialogResult = result;
    }

    public static synchronized String getEditTextDialogResult() {
        return editTextDialogResult;
    }
}
