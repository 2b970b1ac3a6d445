package com.syvatia.shop2.im.ui.model;

/**
 * The server's plain answer to an IM request: a success flag and a message.
 */
public class ApiResult {
    public boolean success;
    public String message;

    public boolean isSuccess() {
        return success;
    }
}
