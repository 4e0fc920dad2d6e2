/*
 * Wraps a response envelope. Because data is typed Object, callers must convert it to the expected
 * entity themselves.
 */
package com.zs.protect.entity;

import java.io.Serializable;

/** 接口返回的外层结构 {code, error, data} */
public class NetRequestResult implements Serializable {

    private int code;
    private String error;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public Object getData() {
        return data;
    }
}
