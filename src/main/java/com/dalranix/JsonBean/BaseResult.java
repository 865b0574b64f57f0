/*
 * Wraps a list of ResultBean entries, each holding five String fields that match the Result array
 * in the School_ScoreAverangeQuery_Resp sample. Nothing here reads or checks those values, and a
 * null or empty list passes through as given.
 */
package com.dalranix.JsonBean;

import java.util.List;

public class BaseResult
{

    /**
     * Null until setResult is called; the getter hands back the stored list itself, so changes
     * made through it show up in this instance.
     */
    private List<ResultBean> Result;

    public List<ResultBean> getResult()
    {
        return Result;
    }

    public void setResult(List<ResultBean> Result)
    {
        this.Result = Result;
    }

    /**
     * Has the same five fields as School_ScoreAverangeQuery_Resp.ResultBean but is a distinct
     * type, so one cannot be assigned to the other.
     */
    public static class ResultBean
    {
        private String retCount1;
        private String retResult;
        private String retPrompt;
        private String retCount2;
        private String retReSetCount;

        public String getRetCount1()
        {
            return retCount1;
        }

        public void setRetCount1(String retCount1)
        {
            this.retCount1 = retCount1;
        }

        public String getRetResult()
        {
            return retResult;
        }

        public void setRetResult(String retResult)
        {
            this.retResult = retResult;
        }

        public String getRetPrompt()
        {
            return retPrompt;
        }

        public void setRetPrompt(String retPrompt)
        {
            this.retPrompt = retPrompt;
        }

        public String getRetCount2()
        {
            return retCount2;
        }

        public void setRetCount2(String retCount2)
        {
            this.retCount2 = retCount2;
        }

        public String getRetReSetCount()
        {
            return retReSetCount;
        }

        public void setRetReSetCount(String retReSetCount)
        {
            this.retReSetCount = retReSetCount;
        }
    }
}
