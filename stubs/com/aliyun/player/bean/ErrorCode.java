// Stand-in for the Aliyun player SDK's ErrorCode: the error codes the stand-in player reports.
package com.aliyun.player.bean;

public enum ErrorCode {
    // prepare() without a source address
    ERROR_DATASOURCE_EMPTY(0x20010001),
    ERROR_SERVER_POP_UNKNOWN(0x20030000);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
