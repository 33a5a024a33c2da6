/*
 * The result of claiming a mission reward: the reward count, as a string.
 */
package com.evvavio.app.ui.entities;

/**
 * 领取任务奖励的结果
 */
public class MissionRewardDao {
    /**
     * 获得的奖励数
     */
    private String rewardNum;

    public String getRewardNum() {
        return rewardNum;
    }
}
