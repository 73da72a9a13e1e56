package com.mk.mktail.sqlite;

/**
 * One searched keyword of the "info" table, kept per user name.
 */
public class KeyWordInfo {
    private String code;
    private String userName;

    public KeyWordInfo(String code, String userName) {
        this.code = code;
        this.userName = userName;
    }

    public String getCode() {
        return code;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "KeyWordInfo{code='" + code + "', userName='" + userName + "'}";
    }
}
