/*
 * Holds the unread notice count as a string and the list of notices.
 */
package com.evvavio.app.ui.entities;

import java.util.List;

public class NoticeListDao {
    public String noneReadCnt;
    public List<NoticeDao> noticeList;
}
