/*
 * A Serializable holder for a single sendAddress string, which stays null until set.
 */
package com.mk.mktail.bean;

import java.io.Serializable;

public class TbSellerLogistics implements Serializable {
    private String sendAddress;

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }
}
