/*
 * Holds a receiver's name, mobile number and area name as three plain strings with getters and
 * setters. Nothing is checked or derived, so each getter returns exactly what was set, or null.
 */
package com.mk.mktail.bean;

public class OrderReceiverInfo {
    private String receiver;
    private String reciverMobile;
    private String receiverAreaName;

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReciverMobile() {
        return reciverMobile;
    }

    public void setReciverMobile(String reciverMobile) {
        this.reciverMobile = reciverMobile;
    }

    public String getReceiverAreaName() {
        return receiverAreaName;
    }

    public void setReceiverAreaName(String receiverAreaName) {
        this.receiverAreaName = receiverAreaName;
    }
}
