package com.evvavio.app.ui.entities.message;

/**
 * 切换到我的其他界面
 */
public class Switch2OtherTabMsg {

}
