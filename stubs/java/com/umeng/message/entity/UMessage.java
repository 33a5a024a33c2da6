package com.umeng.message.entity;

/*
 * Stand-in for the Umeng push SDK's com.umeng.message.entity.UMessage, which no registry serves:
 * one push message with the fields the app reads. builder_id picks the notification style,
 * custom carries the app's own payload (the address of the page a click opens).
 */
public class UMessage {

    public String title;
    public String text;
    public String custom;
    public int builder_id;
}
