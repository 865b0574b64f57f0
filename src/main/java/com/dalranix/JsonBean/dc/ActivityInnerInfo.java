/*
 * Holds one user's name with their sign-in and sign-out times, all as unparsed strings; any field
 * left unset stays null.
 */
package com.dalranix.JsonBean.dc;

public class ActivityInnerInfo {

    private String user_name;
    /**
     * Sign-in and sign-out are independent fields, so a record can carry one without the other.
     */
    private String signin_time;
    private String signout_time;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getSignin_time() {
        return signin_time;
    }

    public void setSignin_time(String signin_time) {
        this.signin_time = signin_time;
    }

    public String getSignout_time() {
        return signout_time;
    }

    public void setSignout_time(String signout_time) {
        this.signout_time = signout_time;
    }
}
