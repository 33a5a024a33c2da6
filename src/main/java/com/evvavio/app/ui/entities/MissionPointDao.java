/*
 * Wraps a single Y/N string flag for the task red-dot badge, with plain accessors.
 */
package com.evvavio.app.ui.entities;

public class MissionPointDao {
    private String redTaskYn; // 红点任务：任务未完成是否有红点  Y  N

    public String getRedTaskYn() {
        return redTaskYn;
    }

    public void setRedTaskYn(String redTaskYn) {
        this.redTaskYn = redTaskYn;
    }
}
