/*
 * Carries a login request: MsgType plus an InputBean with password, user name, user type, login IP
 * and timeout. Every value is kept as a String, including numeric ones such as the sample timeout
 * 3600, so callers convert before use; unset fields are null.
 */
package com.dalranix.JsonBean;

public class LoginBean
{
    /**
     * Input : {"UPass":"","UUser":"","UType":"3","ULoginIP":"","UTimeOut":"3600"}
     * MsgType : 路由动作： Login
     */

    private InputBean Input;
    private String MsgType;

    public InputBean getInput()
    {
        return Input;
    }

    public void setInput(InputBean Input)
    {
        this.Input = Input;
    }

    public String getMsgType()
    {
        return MsgType;
    }

    public void setMsgType(String MsgType)
    {
        this.MsgType = MsgType;
    }

    /**
     * Has no key or user id field, unlike BaseReq.InputBean and the score query InputBean, so it
     * cannot stand in for either of them.
     */
    public static class InputBean
    {
        /**
         * UPass :
         * UUser :
         * UType : 3
         * ULoginIP :
         * UTimeOut : 3600
         */

        private String UPass;
        private String UUser;
        private String UType;
        private String ULoginIP;
        /**
         * Held as text, so a value like "3600" must be parsed by the caller, and Integer.parseInt
         * on null or "" throws NumberFormatException.
         */
        private String UTimeOut;

        public String getUPass()
        {
            return UPass;
        }

        public void setUPass(String UPass)
        {
            this.UPass = UPass;
        }

        public String getUUser()
        {
            return UUser;
        }

        public void setUUser(String UUser)
        {
            this.UUser = UUser;
        }

        public String getUType()
        {
            return UType;
        }

        public void setUType(String UType)
        {
            this.UType = UType;
        }

        public String getULoginIP()
        {
            return ULoginIP;
        }

        public void setULoginIP(String ULoginIP)
        {
            this.ULoginIP = ULoginIP;
        }

        public String getUTimeOut()
        {
            return UTimeOut;
        }

        public void setUTimeOut(String UTimeOut)
        {
            this.UTimeOut = UTimeOut;
        }
    }
}
