/*
 * Finds the current process's name and caches it in a static field. isMainProcess compares that
 * name with the package name. It first asks the platform API, then reads /proc/<pid>/cmdline as
 * bytes. isMainProcess repeats a char-based read of the same file when the cached name is empty.
 */
package com.weltetia.aura.sdk.update.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class ProcessUtil {
    // 缓存进程名称
    public static String processName;

    /**
     * 获得Android系统中app的进程名
     */
    public static String getProcessName(Context cxt) {
        // Any earlier result, including an empty one, is returned from here. After the first
        // completed lookup, no API call or file read happens again.
        if (processName != null) {
            return processName;
        }
        String procName = "";
        String processNameByApi = "";
        // The test is strictly greater than P. The API is therefore used only from API 29 upward,
        // and API 28 falls through to the file read.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // Android P 以上使用官方的API获取
            processNameByApi =  Application.getProcessName();
        }
        if (!TextUtils.isEmpty(processNameByApi)) {
            procName = processNameByApi;
        } else {
            // API获取不到时读取/proc/<pid>/cmdline
            int pid = android.os.Process.myPid();
            // With a null cxt, the file is not read at all, and the empty name gets cached.
            if (cxt != null && pid > 0) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream("/proc/" + pid + "/cmdline");
                    // Process names longer than 128 bytes are cut off at 128 bytes.
                    byte[] buffer = new byte[128];
                    int count = fis.read(buffer);
                    if (count <= 0) {
                        return processName = procName;
                    }
                    int realLen = count;
                    for (int i = 0; i < count; i++) {
                        // cmdline separates arguments with NUL bytes, so the scan stops at the
                        // first NUL or at any negative byte. For example, "com.app:push\0" gives
                        // realLen 12.
                        if (buffer[i] > 128 || buffer[i] <= 0) {
                            realLen = i;
                            break;
                        }
                    }
                    procName = new String(buffer, 0, realLen);
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return processName = procName;
    }

    /**
     * 判断进程是否为主进程
     */
    public static boolean isMainProcess(Context cxt) {
        // cxt must be non-null, because it is dereferenced before any check.
        String packageName = cxt.getPackageName();
        // 1、若主进程名字符串为空，直接返回
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        String processName = null;
        try {
            processName = getProcessName(cxt);
            if (processName == null || processName.length() == 0) {
                processName = "";
            }
        } catch (Throwable e) {
            processName = "";
        }
        // The local processName shadows the static cache, so the result of this read is never
        // stored. While the cached name stays empty, the file is read again on every call.
        if (TextUtils.isEmpty(processName)) {
            InputStreamReader ir = null;
            BufferedReader reader = null;
            try {
                int myPid = android.os.Process.myPid();
                ir = new InputStreamReader(new FileInputStream("/proc/" + myPid + "/cmdline"));
                reader = new BufferedReader(ir);
                // Names longer than 64 chars are truncated and then fail the package-name
                // comparison.
                char[] buffer = new char[64];
                reader.read(buffer);
                int count = 0;
                // The loop counts chars up to the first NUL. For "com.app\0..." the count is 7,
                // which yields "com.app".
                while (count < 64 && buffer[count] != '\0') {
                    ++count;
                }
                processName = new String(buffer, 0, count);
                processName = processName.trim();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }  finally {
                if (ir != null) {
                    try {
                        ir.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {

                    }
                }
            }
        }

        // This is an exact match. A secondary process such as "com.app:push" returns false for
        // package "com.app".
        if (packageName.equals(processName)) {
            return true;
        }
        return false;
    }
}
