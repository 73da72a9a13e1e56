/*
 * The status fields that every response bean in this package extends: an int code, a message and a
 * success flag.
 */
package com.mk.mktail.bean;

import java.io.Serializable;

/**
 * Subclasses inherit Serializable. The primitives default to 0 and false when unset.
 */
public class BaseInfo implements Serializable {
    private int code;
    private String message;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
