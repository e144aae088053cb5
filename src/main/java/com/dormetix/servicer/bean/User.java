package com.dormetix.servicer.bean;

/**
 * The logged-in user as returned by login and token refresh. type is 1 for a dealer and 2 for a
 * store (AppCst.USER_DEALER, AppCst.USER_STORE).
 */
public class User {

    private String token;
    private int type;
    private String loginName;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    @Override
    public String toString() {
        return "User{" +
                "token='" + token + '\'' +
                ", type=" + type +
                ", loginName='" + loginName + '\'' +
                '}';
    }
}
