/*
 * Keeps a correction between the device clock and NTP time in a shared static offset that
 * currentTimeMillis adds. syncTime loads any saved offset, then starts at most one background
 * task. The task queries the hosts in order and saves the first successful offset together with
 * the sync time. syncNtpTimeIfNecessar calls syncTime only after twelve hours have passed since
 * the saved sync time.
 */
package com.sankuai.waimai.opensdk.util.time;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.sankuai.waimai.opensdk.MTWMConstants;
import com.sankuai.waimai.opensdk.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SntpClock {

    public static final String[] NTP_SERVERS = {
            "cn.pool.ntp.org",
            "hk.pool.ntp.org",
            "tw.pool.ntp.org",
            "jp.pool.ntp.org",
            "pool.ntp.org",
    };

    /**
     * Volatile because the background task writes it while other threads read it; it stays 0 until
     * it is loaded or synced.
     */
    public static volatile long offset;

    private static AsyncTask<Void, Void, Object[]> task;

    public static long currentTimeMillis() {
        // For example, a system time of 1,000,000 ms with an offset of -2,500 gives 997,500.
        return System.currentTimeMillis() + offset;
    }

    public static void syncTime(final Context context) {
        final SharedPreferences statusPrefs = context.getSharedPreferences(MTWMConstants.Sntp.SNTP_SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // The contains check keeps the in-memory offset when nothing has been saved, rather than
        // resetting it to 0.
        if (statusPrefs.contains(MTWMConstants.Sntp.PREF_KEY_TIME_OFFSET)) {
            offset = statusPrefs.getLong(MTWMConstants.Sntp.PREF_KEY_TIME_OFFSET, 0);
        }

        // The static reference stops a second sync from starting while one is running.
        // onPostExecute clears it on the main thread, which lets a later call start again.
        if (task == null) {
            task = new AsyncTask<Void, Void, Object[]>() {
                @Override
                protected Object[] doInBackground(Void... params) {
                    JSONObject resultObj = new JSONObject();
                    for (String host : NTP_SERVERS) {
                        LogUtil.d("sntpclocktime", "syncing host: " + host + " ......");
                        SntpClient client = new SntpClient();
                        // 同步连接超时时间设为10s
                        if (client.requestTime(host, 10000)) {
                            // The return below skips the remaining hosts once this host answers.
                            offset = client.getClockOffset();
                            // 同步时间，同时修改最近一次同步时间戳
                            statusPrefs.edit()
                                    .putLong(MTWMConstants.Sntp.PREF_KEY_TIME_OFFSET, offset)
                                    .putLong(MTWMConstants.Sntp.PREF_KEY_LAST_SNTP_SYNC_TIME, currentTimeMillis())
                                    .commit();
                            try {
                                resultObj.put("dim_status", 2);
                            } catch (JSONException e) {
                                LogUtil.e("sntp", e.getMessage());
                            }
                            return new Object[] { host, offset };
                        }
                    }
                    try {
                        resultObj.put("dim_status", 1);
                    } catch (JSONException e) {
                        LogUtil.e("sntp", e.getMessage());
                    }
                    // When every host fails, the offset and the saved values stay as they were.
                    return null;
                }

                @Override
                protected void onPostExecute(Object[] objects) {
                    super.onPostExecute(objects);
                    if (objects != null) {
                        LogUtil.d("sntpclocktime", "host: " + objects[0] + " offset: " + objects[1]);
                    } else {
                        LogUtil.d("sntpclocktime", "all failed");
                    }
                    task = null;
                }
            };
            task.execute();
        }

    }

    /**
     * 如果距离上次同步时间超过12小时，则触发ntp时间同步
     */
    public static void syncNtpTimeIfNecessar(Context context) {
        SharedPreferences statusPrefs = context.getSharedPreferences(MTWMConstants.Sntp.SNTP_SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Defaults to 0 when no sync has happened, so the first call starts a sync.
        long lastNtpSyncTimeMs = statusPrefs.getLong(MTWMConstants.Sntp.PREF_KEY_LAST_SNTP_SYNC_TIME, 0);
        // 超过半天同步一次时间; the stored offset corrects the clock before syncTime has loaded it
        if (System.currentTimeMillis() + statusPrefs.getLong(MTWMConstants.Sntp.PREF_KEY_TIME_OFFSET, offset)
                - lastNtpSyncTimeMs >= 12 * 60 * 60 * 1000) {
            SntpClock.syncTime(context);
        }
    }
}
