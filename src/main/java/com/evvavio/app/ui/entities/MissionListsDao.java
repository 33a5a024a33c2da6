/*
 * Groups task entries into new-user and lend task lists, each split again into finished and
 * unfinished lists, plus Y/N string flags for red-dot badges. Every list starts as an empty
 * ArrayList, and setters may replace it with null.
 */
package com.evvavio.app.ui.entities;

import java.util.ArrayList;
import java.util.List;

public class MissionListsDao {
    private List<MissionDao> newHandTaskList = new ArrayList<>();//新手任务
    private List<MissionDao> lendTaskList = new ArrayList<>();// 常规任务

    /**
     * Kept as a string, so "Y".equals(value) gives false for null as well as for "N".
     */
    private String redNewHandTaskYn; // 新手任务未完成是否有红点  Y  N
    private String redLendTaskYn; // 常规任务未完成是否有红点  Y  N
    private List<MissionDao> unfinishedNewHandTaskList = new ArrayList<>();//新手任务未完成
    private List<MissionDao> finishedNewHandTaskList =new ArrayList<>();//新手任务完成
    private List<MissionDao> unfinishedLendTaskList = new ArrayList<>();//常规任务未完成
    private List<MissionDao> finishedLendTaskList = new ArrayList<>();//常规任务完成


    /**
     * Unlike the split-list getters, this returns null as is if a null list was set, so callers
     * must check.
     */
    public List<MissionDao> getNewHandTaskList() {
        return newHandTaskList;
    }

    /**
     * Stores the passed list itself, so later changes the caller makes to that list show up here.
     */
    public void setNewHandTaskList(List<MissionDao> newHandTaskList) {
        this.newHandTaskList = newHandTaskList;
    }

    public List<MissionDao> getLendTaskList() {
        return lendTaskList;
    }

    public void setLendTaskList(List<MissionDao> lendTaskList) {
        this.lendTaskList = lendTaskList;
    }

    /**
     * When the field is null this returns a new empty list that is not stored, so items added to
     * the returned list are lost; the same holds for the other three split-list getters.
     */
    public List<MissionDao> getUnfinishedNewHandTaskList() {
        return unfinishedNewHandTaskList == null ? new ArrayList<MissionDao>() : unfinishedNewHandTaskList;
    }

    public void setUnfinishedNewHandTaskList(List<MissionDao> unfinishedNewHandTaskList) {
        this.unfinishedNewHandTaskList = unfinishedNewHandTaskList;
    }

    public List<MissionDao> getFinishedNewHandTaskList() {
        return finishedNewHandTaskList == null ? new ArrayList<MissionDao>() : finishedNewHandTaskList;
    }

    public void setFinishedNewHandTaskList(List<MissionDao> finishedNewHandTaskList) {
        this.finishedNewHandTaskList = finishedNewHandTaskList;
    }

    public List<MissionDao> getUnfinishedLendTaskList() {
        return unfinishedLendTaskList == null ? new ArrayList<MissionDao>() : unfinishedLendTaskList;
    }

    public void setUnfinishedLendTaskList(List<MissionDao> unfinishedLendTaskList) {
        this.unfinishedLendTaskList = unfinishedLendTaskList;
    }

    public List<MissionDao> getFinishedLendTaskList() {
        return finishedLendTaskList == null ? new ArrayList<MissionDao>() : finishedLendTaskList;
    }

    public void setFinishedLendTaskList(List<MissionDao> finishedLendTaskList) {
        this.finishedLendTaskList = finishedLendTaskList;
    }

    public String getRedNewHandTaskYn() {
        return redNewHandTaskYn;
    }

    public void setRedNewHandTaskYn(String redNewHandTaskYn) {
        this.redNewHandTaskYn = redNewHandTaskYn;
    }

    public String getRedLendTaskYn() {
        return redLendTaskYn;
    }

    public void setRedLendTaskYn(String redLendTaskYn) {
        this.redLendTaskYn = redLendTaskYn;
    }
}
