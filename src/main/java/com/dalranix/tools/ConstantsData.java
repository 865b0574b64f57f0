/*
 * Holds app-wide settings and shared state: server addresses, activity request codes, the login
 * data that other classes read, and the sequence numbers that match push tag and alias requests to
 * their callbacks. UPLOAD_URL and Download_URL are built from BASE_URL when the class is loaded,
 * so later changes to BASE_URL do not reach them.
 */
package com.dalranix.tools;

import com.dalranix.JsonBean.LoginRepBean;
import com.dalranix.JsonBean.dc.LoginRsp;

public class ConstantsData {
    public final  static String DEFAULT_URL = "http://www.school-portal.example/";
    public static String BASE_URL = "http://203.0.113.30/";
    public static String BASE_URL_NEW = "http://127.0.0.1:8080/";
    public final  static int REQUEST_CODE_SELECT= 999;
    public  final  static int RESULT_CODE_SELECT = 998;
    public static LoginRepBean.ContextBean useInfo = null;
    public static LoginRepBean loginRepBean = null;
    public static LoginRsp loginData = null;
    public  static String UPLOAD_URL = BASE_URL + "common/upload/fileupload";
    public  static String Download_URL = BASE_URL + "common/upload/download/";
    public final  static int GET_TAG = 0;
    public  final  static int GET_ALIAS = 1;
    public  final  static int SET_TAG = 2;
    public  final  static int SET_ALIAS = 3;
    public static int disable_text_color = 0xff909090;
    public  final  static int REQUEST_CODE_SELECT_ATTACHMENT  = 556;
}
