/*
 * Wraps one int code so it can be handed around as an object; receivers compare getMessage() with
 * the constants below to decide what to do.
 */
package com.mk.mktail.bean;

public class EventMessageBean {
    private int message;

    /**
     * The codes run from 11 to 26 with no gaps. Each must stay distinct so receivers can tell them
     * apart, and neither the constructor nor setMessage checks that a value is one of them.
     */
    public static final int UPDAATE_CAET = 11;
    public static final int MAIN_TAB_CART = 12;
    public static final int LOGIN_SUCCESS = 13;//登录成功,更改Me界面布局
    public static final int SAVE_CAET = 14;
    public static final int UPDATE_PERSON_FOCUS = 15;
    public static final int UPDATE_PERSON = 16;//更新个人信息
    public static final int SCAN = 17;
    public static final int UPDATE_HOME_RECOMMEND = 18;
    public static final int DOWN_HOME = 19;//滑到主要内容
    public static final int MAIN_TAB_HOME = 20;//切主页
    public static final int MAIN_TAB_CLASS = 21;//切分类
    public static final int MAIN_TAB_MESSAGE = 22;//切消息
    public static final int MAIN_TAB_PERSON = 23;//切我的
    public static final int FINISH_APPLY_SALE_AFTER = 24;//售后申请进行中 关闭页面
    public static final int APPLY_SALE_AFTER_UPDATE = 25;//售后申请进行中通知订单列表更新数据
    public static final int LOGIN_OUT_SUCCESS = 26;//退出登录成功

    public EventMessageBean(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

}
