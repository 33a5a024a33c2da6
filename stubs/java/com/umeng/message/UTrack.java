package com.umeng.message;

/*
 * Stand-in for the Umeng push SDK's com.umeng.message.UTrack, which no registry serves. Only its
 * callback type is used: the answer to an alias request of PushAgent.
 */
public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
