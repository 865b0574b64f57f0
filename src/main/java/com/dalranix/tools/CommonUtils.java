/*
 * Static helpers shared by the app for strings and lists, week names and date arithmetic,
 * file-type checks and icons, text shortening, MD5 hashing and progress dialogs. Most of them work
 * on their inputs alone; isBlank and listToString are reused by others here.
 */
package com.dalranix.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;

import com.dalranix.view.R;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public abstract class CommonUtils {
    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean StringIsEmpty(String str) {
        if (str == null || str.isEmpty() || str.trim().isEmpty())
            return true;
        else
            return false;
    }

    /**
     * Removes only the first element equal to ele and returns the same list it was given.
     */
    public static List<String> deleteElement(List<String> list,String ele)
    {
        for(int i = 0;i<list.size();i++)
        {
            String s=list.get(i);
            if (s.equals(ele))
            {
                list.remove(i);
                break;
            }
        }
        return list;
    }

    /**
     * Joins the comma-separated pieces from Pingyin4jUtil and keeps at most the first eight
     * characters.
     */
    public static String getJianPingIndex(String ch) {
        String[] strJP = Pingyin4jUtil.getPinyinJianPin(ch).split(",");
        String ret = "";
        for (int i =0;i<strJP.length;i++)
        {
            ret+=strJP[i];
        }
        if (ret.length()>7)
            ret = ret.substring(0,8);
        return ret;
    }

    /**
     * A null password is hashed as an empty one, with the fixed salt appended before hashing.
     */
    public static String encodePassword(String password) {

        String salt = "@_J#Y*X-X%H_@";

        return md5((password == null ? "" : password) + salt);

    }
    /**
     * Returns the digest as 32 lowercase hex characters; any failure is rethrown as a
     * RuntimeException.
     */
    public static String md5(String txt) {

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            md.update(txt.getBytes("UTF-8"));

            StringBuffer buf = new StringBuffer();

            for (byte b : md.digest()) {
                // Masking with 0xff and padding to two digits turns byte -1 into "ff" and byte 10
                // into "0a".
                buf.append(String.format("%02x", b&0xff));
            }

            return buf.toString();
        } catch (Exception exception) {
            throw new RuntimeException("加密出现错误");
        }
    }
    public static void log(String txt) {
        Log.d("devlog",txt);
    }
    public static ProgressDialog startProgressDialog(Context context) {
        // Shows a dialog with no title that can be cancelled by the user.
        return ProgressDialog.show(context, null, null, false ,true);
    }
    public static ProgressDialog startProgressDialog(Context context, String msg) {
        return ProgressDialog.show(context, null, msg, false ,true);
    }
    public static void stopProgressDialog(ProgressDialog progressDialog) {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    /**
     * The index runs from 0 for Monday to 6 for Sunday; a non-numeric string or an index above 6
     * throws.
     */
    public static String getWeekName(String week)
    {
        int index = Integer.parseInt(week);
        String weeknames[] = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        return weeknames[index];
    }
    public static String getWeekOfDate(Date date)
    {
        String[] weekOfDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // DAY_OF_WEEK counts from 1 for Sunday, so Sunday maps to index 0; a null date gives
        // today's weekday.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekOfDays[w];
    }
    public static String  listToString(List list, char separator)
    {
        String s;
        StringBuilder sb = new StringBuilder();
        if (list.size() == 0)
        {
            s = "";
        }else
        {
            for (int i = 0; i< list.size();i++)
            {
                sb.append(list.get(i)).append(separator);
            }
            // Drops the trailing separator, for example ["a", "b"] with ',' builds "a,b," and
            // returns "a,b".
            s = sb.toString().substring(0,sb.toString().length()-1);
        }
        return s;
    }

    //去除list中的元素
    public static String removeString(String str, String key){

        // For example "1,2,1" with key "1" returns "2"; an empty str returns "".
        String ret = "";
        if (!str.isEmpty()){
            String strlist[] = str.split(",");
            List<String> list = new ArrayList<>();
            for (String s : strlist){
                if (!s.equals(key))
                    list.add(s);
            }
            ret = CommonUtils.listToString(list, ',');
        }
        return ret;
    }

    /**
     * True for null, empty, or only tab, newline, carriage return and space; any other character
     * counts as content.
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            switch(str.charAt(i)) {
                case '\t':
                case'\n':
                case'\r':
                case' ':
                    continue;
                default:
                    return false;
            }
        }
        return true;
    }

    public static List<String> splitStrToStrList(String str, String comma) {
        List<String> strings = new ArrayList<String>();

        if (!CommonUtils.isBlank(str)) {
            // comma is used as a regular expression; pieces are trimmed, and empty pieces in the
            // middle are kept as empty strings.
            String[] splits = str.split(comma);
            for (String split : splits) {
                if (split != null)
                    split = split.trim();

                strings.add(split);
            }
        }
        return strings;
    }

    public  static List<Integer> splitStrToIntList(String str, String comma) {
        List<Integer> idSet = new ArrayList<Integer>();

        if (!CommonUtils.isBlank(str)) {
            String[] splits = str.split(comma);

            for (String split : splits) {
                // Blank pieces are skipped; a piece that is not a number makes parseInt throw.
                Integer value = split.trim().isEmpty() ? null : Integer.parseInt(split.trim());

                if (value == null)
                    continue;

                idSet.add(value);
            }
        }

        return idSet;
    }

    public static int getPngID(String fileType){
        // The extension is compared ignoring case, and any other type falls back to the generic
        // file icon.
        if(fileType.toLowerCase().equals("txt")){
            return R.drawable.ic_txt;
        }else if(fileType.toLowerCase().equals("doc") ||fileType.toLowerCase().equals("docx")){
            return R.drawable.ic_word;
        }else if (fileType.toLowerCase().equals("xls") || fileType.toLowerCase().equals("xlsx")){
            return R.drawable.ic_excel;
        }else if (fileType.toLowerCase().equals("ppt") || fileType.toLowerCase().equals("pptx")){
            return R.drawable.ic_ppt;
        }else{
            return R.drawable.ic_file;
        }
    }

    public static boolean isFileString(String str){
        boolean bl = false;
        if (!isBlank(str) && str.contains(".")){
            // The type is the text after the last dot, and it counts when it is an image or a
            // viewable document.
            String type = str.substring(str.lastIndexOf(".")+1);
            if (isImage(type)) {
                bl=true;
            }else if(isCanView(type)){
                bl=true;
            }else {
                bl = false;
            }
        }
        return bl;
    }

    public static boolean isImage(String pathType){
        return pathType.toLowerCase().equals("jpg") ||
                pathType.toLowerCase().equals("png") ||
                pathType.toLowerCase().equals("gif") ||
                pathType.toLowerCase().equals("bmp") ||
                pathType.toLowerCase().equals("jpeg");
    }

    public static boolean isCanView(String pathType){
        return  pathType.toLowerCase().equals("txt") ||
                pathType.toLowerCase().equals("doc") || pathType.toLowerCase().equals("docx") ||
                pathType.toLowerCase().equals("xls") || pathType.toLowerCase().equals("xlsx") ||
                pathType.toLowerCase().equals("ppt") || pathType.toLowerCase().equals("pptx") ||
                pathType.toLowerCase().equals("html")|| pathType.toLowerCase().equals("htm") ||
                pathType.toLowerCase().equals("pdf");
    }

    public static String cutString(String str, int len){
        // Measures each character with a default Paint, rounds each width up and cuts before the
        // character at which the running total reaches len, adding "...". For example widths 5, 5,
        // 5 with len 10 keep only the first character.
        Paint paint = new Paint();
        float[] width = new float[str.length()];
        paint.getTextWidths(str, width);
        int iRet = 0, j = 0;
        for (j=0;j<str.length();j++)
        {
            iRet += (int) Math.ceil(width[j]);
            if (iRet >= len)
            {
                str = str.substring(0,j)+ "...";
                break;
            }
        }
        return str;
    }

    public static String getImagePath(String path,String type){
        // Inserts "_" plus type before the last dot, so "a/b.jpg" with "s" gives "a/b_s.jpg"; the
        // path must contain a dot.
        int offset = path.lastIndexOf(".");
        String str = path.substring(0,offset)+"_"+type;
        str+=path.substring(offset);
        return str;
    }

    public static boolean isInteger(String str)
    {
        // Accepts an optional sign followed by any number of digits, so "" and "-" also match.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * 正则表达式:验证手机号
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][3578]\\d{9}";// "[1]"代表第1位为数字1，"[3578]"代表第二位可以为3、5、7或者8，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (CommonUtils.isBlank(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    public static String plusDay(int num,String newDate) throws ParseException{
        SimpleDateFormat  format =   new SimpleDateFormat( "yyyy-MM-dd");
        Date currdate;
        // A null date means today; the result uses the same yyyy-MM-dd pattern, and a negative num
        // moves back.
        if (newDate == null) {
           currdate = new Date();
        } else {
           currdate = format.parse(newDate);
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(currdate);
        ca.add(Calendar.DATE, num);// num为增加的天数，可以改变的
        currdate = ca.getTime();
        return format.format(currdate);

    }

    public static <T> String join(String c,List<T> list)
    {
        String ret = "";
        if (list.size() > 0) {
            for (T t : list)
                ret = ret + t + c;
            // Removes the last separator by its length, so separators longer than one character
            // work too.
            ret = ret.substring(0, ret.length() - c.length());
        }
        return ret;
    }

    public static String list2String(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            // Adds a comma after each item except the last, so an empty list gives "".
            sb.append(i == list.size() - 1 ? "" : ",");
        }
        return sb.toString();
    }

}
