/*
 * Message pairing a list of MissionDao with a type, NEW_USER or LEND. The constructor stores both
 * without checks, and there are no setters.
 */
package com.evvavio.app.ui.entities.message;

import com.evvavio.app.ui.entities.MissionDao;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MissionListMsg {

    /**
     * NEW_USER is 1073741823 and LEND is 1073741824, just one apart, so the two types are told
     * apart only by exact equality.
     */
    public static final int NEW_USER = (1 << 30) - 1;
    public static final int LEND = 1 << 30;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{}

    private int type;
    private List<MissionDao> dataList;

    public MissionListMsg(int type, List<MissionDao> dataList) {
        this.type = type;
        this.dataList = dataList;
    }

    public int getType() {
        return type;
    }

    public List<MissionDao> getDataList() {
        return dataList;
    }



}
