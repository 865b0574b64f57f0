/*
 * Builds request envelopes and turns untyped payloads into beans. Both getBestDcReq overloads fill
 * a DcHead and a DcReqHead with the same fixed head values, an empty msgid and serial, and the
 * current time. They differ only in where uid, fid and ukey come from, and both leave data null
 * for the caller to set. The converters write any object as JSON with Gson, then parse that text
 * with fastjson into the requested type.
 */
package com.dalranix.JsonBean.dc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.dalranix.tools.ConstantsData;

import java.util.Date;
import java.util.List;

public class DcJsonHelper {

    /**
     * uid, fid and key are copied into the request head unchanged; nothing here checks them.
     */
    public static DcReq getBestDcReq(int uid,int fid,String key){
        DcReq ret = new DcReq();
        DcHead head = new DcHead();
        ret.setHead(head);
        head.setMfid(1);
        head.setTokenid("YOUR_TOKEN_ID");
        head.setEncp(0);
        head.setEncpdata("");
        DcReqHead ReqHead = new DcReqHead();
        ReqHead.setUid(uid);
        ReqHead.setFid(fid);
        ReqHead.setUkey(key);
        ReqHead.setMsgid("");
        ReqHead.setSerial("");
        ReqHead.setDatestamp(new Date());
        ret.setReqhead(ReqHead);
        return ret;
    }
    public static DcReq getBestDcReq(){
        DcReq ret = new DcReq();
        DcHead head = new DcHead();
        ret.setHead(head);
        head.setMfid(1);
        head.setTokenid("YOUR_TOKEN_ID");
        head.setEncp(0);
        head.setEncpdata("");
        DcReqHead ReqHead = new DcReqHead();
        // With no login data the fields fall back to uid 0, fid 0 and an empty ukey. fid comes
        // from the login's area id.
        ReqHead.setUid(ConstantsData.loginData==null?0: ConstantsData.loginData.getId());
        ReqHead.setFid(ConstantsData.loginData == null?0: ConstantsData.loginData.getArea_id());
        ReqHead.setUkey(ConstantsData.loginData == null?"": ConstantsData.loginData.getUkey());
        ReqHead.setMsgid("");
        ReqHead.setSerial("");
        ReqHead.setDatestamp(new Date());
        ret.setReqhead(ReqHead);
        return ret;

    }

    /**
     * Round-trips through JSON text, so value can be a map or another bean whose keys match
     * valueType's properties.
     */
    public static <T> T getDataObject(Object value, Class<T> valueType) {
        return JSON.parseObject(new Gson().toJson(value),valueType);
    }

    /**
     * value must serialize to a JSON array. The String overload below parses the given text
     * directly and skips Gson.
     */
    public static <T> List<T> getDataArray(Object value, Class<T> tClass) {
        return JSONArray.parseArray(new Gson().toJson(value),tClass);
    }
    public static <T> List<T> getDataArray(String value, Class<T> tClass) {
        return JSONArray.parseArray(value,tClass);
    }
}
