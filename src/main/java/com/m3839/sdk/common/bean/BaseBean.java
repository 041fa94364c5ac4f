/*
 * Generic response holder with a numeric code, a message and a typed data payload, reachable both
 * as public fields and through getters and setters; AntiCheckResponse uses it with PopConfig as
 * the data type.
 */
package com.m3839.sdk.common.bean;

/**
 * 接口返回数据基类
 */
public class BaseBean<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
