/*
 * Holds a reply whose payload is a list of T, with plain getters and setters that do no checks.
 */
package com.dormetix.servicer.base;

import java.util.List;

/**
 * Server reply carrying a list: code, msg and data, as in BaseObjectBean.
 */
public class BaseArrayBean<T> {

    private String code;
    private String msg;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The fields are joined with +, so a null field prints as null and data prints through the
        // list's own toString.
        return "BaseArrayBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
