/*
 * Carries a user name, a password and an optional user id. The id is a boxed Integer, so it can
 * stay null when only the name and password are given.
 */
package com.dalranix.JsonBean.dc;

public class LoginReq {

    private String userName;
    private String password;
    private Integer userId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
