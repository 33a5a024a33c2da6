/*
 * Response whose body is a list of NoticeDao entries, with the BaseNewResp error fields.
 */
package com.evvavio.app.ui.entities.json;

import com.evvavio.app.ui.entities.NoticeDao;

import java.util.List;

public class HomeNoticeResp extends BaseNewResp {
    public List<NoticeDao> body;
}
