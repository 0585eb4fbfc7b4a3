/*
 * Reports the OS version name and API level, and whether the calling process is the app's main
 * process. The version getters use the same order as the device getters: delegate to
 * SdkState.baseInfo, return "" or 0 until SdkState.isInitialized, then read Build.VERSION once and
 * cache it. isMainProcess reads the current process name from /proc, caches it in the
 * package-visible processName, and compares it with the package name.
 */
package com.weltetia.jdma.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

public class OsUtil {
    private static String osVersionName;
    private static int osVersionInt;
    static String processName = "";

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        // Only a non-empty name stays cached, so a failed /proc read is retried on the next call.
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessName(Process.myPid());
        }
        String packageName = context.getPackageName();
        // The main process is named exactly after the package, so a secondary process such as
        // "com.example.app:remote" gives false.
        return !TextUtils.isEmpty(processName) && packageName.equals(processName);
    }

    /**
     * 操作系统版本名称
     * @return
     */
    public static String getOsVersionName() {
        if (SdkState.baseInfo != null) {
            try {
                return SdkState.baseInfo.getOsVersionName();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return "";
            }
        }
        if (!SdkState.isInitialized) {
            return "";
        }
        if (TextUtils.isEmpty(osVersionName)) {
            osVersionName = Build.VERSION.RELEASE;
        }
        return osVersionName;
    }

    /**
     * 根据进程号获取进程名称
     * @param pid 进程号
     * @return 进程名称
     */
    private static String getProcessName(int pid) {
        BufferedReader mBufferedReader = null;
        InputStreamReader mIsr = null;
        try {
            // The cmdline file holds the process arguments separated by NUL characters, and the
            // first argument is the process name.
            mIsr = new InputStreamReader(new FileInputStream("/proc/" + pid + "/cmdline"));
            mBufferedReader = new BufferedReader(mIsr);
            // At most 64 characters are read, so longer names are cut; unread slots stay zero and
            // end the scan below.
            char[] mChars = new char[64];
            mBufferedReader.read(mChars);
            int mLen = 0;
            // Counts characters up to the first NUL, e.g. "com.example.app\0" gives 15.
            for (int i = 0; i < 64; i++) {
                if (mChars[i] != 0) {
                    mLen += 1;
                } else {
                    break;
                }
            }
            return new String(mChars, 0, mLen);
        } catch (FileNotFoundException mE) {
            LogUtil.d("OsUtil", mE.toString());
        } catch (Throwable e) {
            LogUtil.d("OsUtil", e.toString());
        } finally {
            // Each close has its own guard, so a failure closing one reader still lets the other
            // be closed.
            if (mIsr != null) {
                try {
                    mIsr.close();
                } catch (Throwable throwable) {
                    LogUtil.d("OsUtil", throwable.toString());
                }
            }
            if (mBufferedReader != null) {
                try {
                    mBufferedReader.close();
                } catch (Throwable mE) {
                }
            }
        }
        return "";
    }

    /**
     * 操作系统版本号
     * @return
     */
    public static int getOsVersionInt() {
        if (SdkState.baseInfo != null) {
            // Unlike the string getters, this call is not wrapped, so an exception from baseInfo
            // reaches the caller.
            return SdkState.baseInfo.getOsVersionInt();
        }
        if (!SdkState.isInitialized) {
            return 0;
        }
        // Zero marks "not yet read", because no real API level is 0.
        if (osVersionInt == 0) {
            osVersionInt = Build.VERSION.SDK_INT;
        }
        return osVersionInt;
    }
}
