package com.mk.mktail.sqlite;

/**
 * One saved login of the "person" table, used for the automatic login at start.
 */
public class UserLoginInfo {
    private String username;
    private String password;

    public UserLoginInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        // The password stays out of the log lines that print this row.
        return "UserLoginInfo{username='" + username + "'}";
    }
}
