/*
 * Holds one task entry with every value kept as a string, including codes for task type, business
 * type, time limit and user status. The constants declared after the accessors give those codes
 * names, so callers compare a field with a constant through equals rather than with ==. The
 * business-type constants also cover 105 and 201, which the bizType field comment does not list.
 */
package com.evvavio.app.ui.entities;

public class MissionDao {
    private String userTaskId;
    private String taskName;
    private String taskDesc;
    /**
     * Points are a string, so any arithmetic needs parsing first and must handle null or
     * non-numeric values.
     */
    private String taskPoint;
    private String wxbindUrl;
    private String taskType; //任务类型(1-新手，2-借款，3-邀请)
    private String finishedDesc; // 完成描述
    private String bizType ; //业务类型 101-开户 ,102-充值 ,103-首次投资 -短标, 104-微信公众号 ；
    private String timeLimit ;//时间限制，1-当天，2-当月，3-当周	备注：当时间类型为空，则表示不限制时间对应的任务信息
    private String userTaskStatus; // 用户任务状态 0-未完成 1-完成 2-奖励中

    public String getTaskPoint() {
        return taskPoint;
    }

    public void setTaskPoint(String taskPoint) {
        this.taskPoint = taskPoint;
    }

    public String getWxbindUrl() {
        return wxbindUrl;
    }

    public void setWxbindUrl(String wxbindUrl) {
        this.wxbindUrl = wxbindUrl;
    }

    public String getUserTaskId() {
        return userTaskId;
    }

    public void setUserTaskId(String userTaskId) {
        this.userTaskId = userTaskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    /**
     * Call TASKTYPE_NEWUSER.equals(getTaskType()) rather than the reverse, so a null type yields
     * false instead of throwing.
     */
    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getFinishedDesc() {
        return finishedDesc;
    }

    public void setFinishedDesc(String finishedDesc) {
        this.finishedDesc = finishedDesc;
    }

    /**
     * Returned as the raw code, e.g. "101"; BIZTYPE_KH.equals on that value is true, while
     * comparing with == may fail for strings built at runtime.
     */
    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    /**
     * Callers decide finished versus unfinished from this code; a constant-first equals keeps a
     * null status from throwing.
     */
    public String getUserTaskStatus() {
        return userTaskStatus;
    }

    public void setUserTaskStatus(String userTaskStatus) {
        this.userTaskStatus = userTaskStatus;
    }

    /*新手任务*/
    public static final String TASKTYPE_NEWUSER = "1";
    /*借款任务*/
    public static final String TASKTYPE_LEND = "2";
    /*邀请任务*/
    public static final String TASKTYPE_INVITE = "3";

    /*时间限制类型 1-当天*/
    public static final String TIMELIMIT_TODAY = "1";
    /*时间限制类型 2-当月*/
    public static final String TIMELIMIT_MONTH = "2";
    /*时间限制类型 3-当周*/
    public static final String TIMELIMIT_WEEK = "3";
    /*业务类型 101-开户*/
    public static final String BIZTYPE_KH = "101";
    /*业务类型 102-充值*/
    public static final String BIZTYPE_CP = "102";
    /*业务类型 103-首次投资 -短标*/
    public static final String BIZTYPE_CJ_FIRST = "103";
    /*业务类型 105-首次投资APP专享标*/
    public static final String BIZTYPE_CJ_FIRST_APP = "105";
    /*业务类型 201-投资-标*/
    public static final String BIZTYPE_CJ = "201";
    /*业务类型 104 微信公众号*/
    public static final String BIZTYPE_WX = "104";

    /* 用户任务状态 0-未完成 */
    public static final String USERTASKSTATUS_UNFINISHED = "0";
    /* 用户任务状态1-完成*/
    public static final String USERTASKSTATUS_FINISHED = "1";
    /* 用户任务状态2-奖励中 */
    public static final String USERTASKSTATUS_REWARDED = "2";
    /* 用户任务状态 3-已领取*/
    public static final String USERTASKSTATUS_REWARDING = "3";
}
