/*
 * Holds a request envelope: a message-type string plus a nested InputBean carrying a key, a user
 * id and a user type, all as Strings. Callers fill it through the setters, and nothing here checks
 * or defaults any value, so unset fields stay null.
 */
package com.dalranix.JsonBean;

public class BaseReq
{

    /**
     * MsgType :
     * Input : {"UKey":""}
     */

    private String MsgType;
    private InputBean Input;

    public String getMsgType()
    {
        return MsgType;
    }

    public void setMsgType(String MsgType)
    {
        this.MsgType = MsgType;
    }

    public InputBean getInput()
    {
        return Input;
    }

    public void setInput(InputBean Input)
    {
        this.Input = Input;
    }

    /**
     * Has the same key, user id and type fields as the score query's InputBean but is its own
     * type, so an instance of one cannot be passed where the other is expected.
     */
    public static class InputBean
    {
        /**
         * UKey :
         * UUserID:  当前用户id
         * UType:  当前用户角色
         */

        private String UKey;
        private String UUserID;
        private String UType;


        public String getUKey()
        {
            return UKey;
        }

        public void setUKey(String UKey)
        {
            this.UKey = UKey;
        }

        public String getUUserID()
        {
            return UUserID;
        }

        public void setUUserID(String UUserID)
        {
            this.UUserID = UUserID;
        }

        public String getUType()
        {
            return UType;
        }

        public void setUType(String UType)
        {
            this.UType = UType;
        }
    }
}
