package com.yy.autokey.repository.net.model;

/**
 * The server's envelope: code 1 is success, data the answer.
 */
public class BaseResponse<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
