/*
 * Extends UserStruct with a ukey string, a service_code string and a multAccount flag, so a login
 * response also inherits every UserStruct member.
 */
package com.dalranix.JsonBean.dc;

public class LoginRsp extends UserStruct {

    private String ukey;
    private String service_code;
    /**
     * Defaults to false when never set.
     */
    private boolean multAccount;

    public String getUkey() {
        return ukey;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public String getService_code() {
        return service_code;
    }

    public void setService_code(String service_code) {
        this.service_code = service_code;
    }

    public boolean isMultAccount() {
        return multAccount;
    }

    public void setMultAccount(boolean multAccount) {
        this.multAccount = multAccount;
    }
}
