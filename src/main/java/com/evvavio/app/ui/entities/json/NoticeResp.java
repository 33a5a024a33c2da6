/*
 * Notice response whose body holds the unread count, as a string, and the list of notices.
 */
package com.evvavio.app.ui.entities.json;

import com.evvavio.app.ui.entities.NoticeDao;

import java.util.List;

public class NoticeResp extends BaseNewResp {
    public Body body;

    public class Body {
        public String noneReadCnt;
        public List<NoticeDao> noticeList;
    }
}
