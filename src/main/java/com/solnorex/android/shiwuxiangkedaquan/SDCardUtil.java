/*
 * Reports whether external storage is mounted by comparing its state with MEDIA_MOUNTED.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import android.os.Environment;

public class SDCardUtil
{
    /**
     * 判断sdcard是否可用
     */
    public static boolean isSDCardMounted()
    {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
