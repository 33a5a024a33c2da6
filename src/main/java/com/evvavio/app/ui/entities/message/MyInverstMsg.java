/*
 * Message holding a list of items tagged with a main type (ZHITOU, YINDINGBAO or YUEXITONG) and a
 * tab type (MANAGING, OUTING or OUTED). All three values are set once by the constructor without
 * checks and read through getters.
 */
package com.evvavio.app.ui.entities.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MyInverstMsg<T> {

    /**
     * The main types are 1073741824, 1073741823 and 1073741825, the same range MissionListMsg and
     * MyWelfareMsg use, so they are distinct only within this class.
     */
    public static final int ZHITOU = 1 << 30;
    public static final int YINDINGBAO = (1 << 30) - 1;
    public static final int YUEXITONG = (1 << 30) + 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MainType{}

    /**
     * Tab types 0, 1 and 2 are kept in a field separate from mainType, so they never collide with
     * the main type values.
     */
    public static final int MANAGING = 0;
    public static final int OUTING = 1;
    public static final int OUTED = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{}


    private int mainType;
    private int type;
    private List<T> dataList;

    public MyInverstMsg(int mainType, int type, List<T> dataList) {
        this.mainType = mainType;
        this.type = type;
        this.dataList = dataList;
    }

    public int getMainType() {
        return mainType;
    }

    public int getType() {
        return type;
    }

    public List<T> getDataList() {
        return dataList;
    }
}
