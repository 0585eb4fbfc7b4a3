/*
 * Static logging helpers; each body is empty, so calls do nothing.
 */
package com.weltetia.content.component.widget.danmuku.utils;

public class LogUtil {

    public static void showELog(String msg){
    }

    public static void showLog(String msg){
    }

    public static void showLog(String tag,String msg){
    }


}
