/*
 * Serializable holder for one notice: its title, time and link, all as strings.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

public class NoticeDao implements Serializable {
    public String noticeTitle;
    public String noticeTime;
    public String noticeUrl;
}
