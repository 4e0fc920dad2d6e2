// Stand-in for the camera device SDK (a device; not rebuilt): the SDK's entry points. Each reply goes to the
// IFunSDKResult registered by GetId, on the main thread, with the message ids and arguments the real SDK uses.
// The stand-in device keeps its records, JSON configs and LAN presence in memory.
package com.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.basic.G;
import com.lib.funsdk.support.config.DetectMotion;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.sdk.struct.H264_DVR_FINDINFO;
import com.lib.sdk.struct.H264_DVR_TIME;
import com.lib.sdk.struct.SDK_CONFIG_NET_COMMON_V2;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FunSDK {
    /** DevFindFile's error when the device holds no record in the window (EE_MENTSDK_NOFILEFOUND). */
    public static final int EE_MENTSDK_NOFILEFOUND = -400010;
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final Map<Integer, IFunSDKResult> RESULTS = new HashMap<>();
    private static final Map<String, List<int[]>> RECORDS = new HashMap<>(); // sn -> {begin, end} in SDK seconds
    private static final Map<String, String> LAN = new LinkedHashMap<>(); // sn -> ip of devices on the phone's network
    private static final Map<String, Map<String, String>> CONFIGS = new HashMap<>(); // sn -> config name -> JSON
    private static int nextId = 1;

    /** Test hook: device sn holds a record from begin to end ("yyyy-MM-dd HH:mm:ss", local time), on its card and in the cloud. */
    public static synchronized void addRecord(String sn, String begin, String end) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(TIME_FORMAT);
            int[] r = {(int) (f.parse(begin).getTime() / 1000), (int) (f.parse(end).getTime() / 1000)};
            List<int[]> list = RECORDS.get(sn);
            if (list == null) RECORDS.put(sn, list = new ArrayList<>());
            list.add(r);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Test hook: forgets every record. */
    public static synchronized void clearRecords() {
        RECORDS.clear();
    }

    /** Test hook (also used by the Wi-Fi quick config): device sn answers a LAN search from ip. */
    public static synchronized void addLanDevice(String sn, String ip) {
        LAN.put(sn, ip);
    }

    /** Binds a handle to r (a new handle when oldId is 0); replies to calls made with it go to r. */
    public static synchronized int GetId(int oldId, IFunSDKResult r) {
        int id = oldId != 0 ? oldId : nextId++;
        RESULTS.put(id, r);
        return id;
    }

    /** Unbinds a handle; later replies to calls made with it are dropped. */
    public static synchronized void UnRegUser(int hUser) {
        RESULTS.remove(hUser);
    }

    static void reply(int hUser, int what, int arg1, int arg2, String str, byte[] data) {
        final IFunSDKResult r;
        synchronized (FunSDK.class) {
            r = RESULTS.get(hUser);
        }
        if (r == null) return;
        final Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        final MsgContent ex = new MsgContent();
        ex.str = str;
        ex.pData = data;
        new Handler(Looper.getMainLooper()).post(() -> r.OnFunSDKResult(msg, ex));
    }

    /** {year, month 1-12, day, hour, minute, second} in local time to SDK time (seconds). */
    public static int ToTimeType(int[] t) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(t[0], t[1] - 1, t[2], t[3], t[4], t[5]);
        return (int) (c.getTimeInMillis() / 1000);
    }

    private static int toTime(H264_DVR_TIME t) {
        return ToTimeType(new int[]{t.st_0_dwYear, t.st_1_dwMonth, t.st_2_dwDay, t.st_3_dwHour, t.st_4_dwMinute, t.st_5_dwSecond});
    }

    private static void fillTime(int time, H264_DVR_TIME t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time * 1000L);
        t.st_0_dwYear = c.get(Calendar.YEAR);
        t.st_1_dwMonth = c.get(Calendar.MONTH) + 1;
        t.st_2_dwDay = c.get(Calendar.DAY_OF_MONTH);
        t.st_3_dwHour = c.get(Calendar.HOUR_OF_DAY);
        t.st_4_dwMinute = c.get(Calendar.MINUTE);
        t.st_5_dwSecond = c.get(Calendar.SECOND);
    }

    /** The device's records overlapping [start, end], earliest first. */
    private static synchronized List<int[]> records(String sn, int start, int end) {
        List<int[]> found = new ArrayList<>();
        List<int[]> all = RECORDS.get(sn);
        if (all != null) {
            for (int[] r : all) {
                if (r[0] <= end && r[1] >= start) found.add(r);
            }
        }
        found.sort((a, b) -> Integer.compare(a[0], b[0]));
        return found;
    }

    public static void DevSetLocalPwd(String sn, String user, String pwd) {
    }

    /** Searches the device's card for records in the window of a H264_DVR_FINDINFO; replies 5101 (arg1 = count). */
    public static int DevFindFile(int hUser, String sn, byte[] findInfo, int maxCount, int timeout, int seq) {
        H264_DVR_FINDINFO info = new H264_DVR_FINDINFO();
        G.BytesToObj(new Object[]{info}, findInfo);
        List<int[]> found = records(sn, toTime(info.st_2_startTime), toTime(info.st_3_endTime));
        if (found.size() > maxCount) found = found.subList(0, maxCount);
        if (found.isEmpty()) {
            reply(hUser, 5101, EE_MENTSDK_NOFILEFOUND, 0, null, null);
            return 0;
        }
        H264_DVR_FILE_DATA[] files = new H264_DVR_FILE_DATA[found.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = new H264_DVR_FILE_DATA();
            files[i].st_0_ch = info.st_0_nChannelN0;
            files[i].st_1_fileName = (sn + "_" + found.get(i)[0] + ".h264").getBytes();
            fillTime(found.get(i)[0], files[i].st_2_beginTime);
            fillTime(found.get(i)[1], files[i].st_3_endTime);
        }
        reply(hUser, 5101, files.length, 0, null, G.ObjToBytes(files));
        return 0;
    }

    /** Cloud search (CloudDirectory.SearchMediaByTime): replies 6203 with {"files":[{"startTime","endTime"}]} in str. */
    public static int searchCloud(int hUser, String sn, int start, int end) {
        SimpleDateFormat f = new SimpleDateFormat(TIME_FORMAT);
        List<int[]> found = records(sn, start, end);
        StringBuilder json = new StringBuilder("{\"files\":[");
        for (int i = 0; i < found.size(); i++) {
            json.append(i == 0 ? "" : ",").append("{\"startTime\":\"").append(f.format(found.get(i)[0] * 1000L))
                    .append("\",\"endTime\":\"").append(f.format(found.get(i)[1] * 1000L)).append("\"}");
        }
        reply(hUser, 6203, found.size(), 0, json.append("]}").toString(), null);
        return 0;
    }

    /** Lists the devices on the phone's network; replies 5126 with the count in arg1 and arg2. */
    public static int DevSearchDevice(int hUser, int timeout, int seq) {
        List<SDK_CONFIG_NET_COMMON_V2> devs = new ArrayList<>();
        synchronized (FunSDK.class) {
            for (Map.Entry<String, String> e : LAN.entrySet()) {
                SDK_CONFIG_NET_COMMON_V2 d = new SDK_CONFIG_NET_COMMON_V2();
                d.st_1_HostIP = e.getValue().getBytes();
                d.st_14_sSn = e.getKey().getBytes();
                devs.add(d);
            }
        }
        reply(hUser, 5126, devs.size(), devs.size(), null, G.ObjToBytes(devs.toArray()));
        return 0;
    }

    private static synchronized Map<String, String> configs(String sn) {
        Map<String, String> m = CONFIGS.get(sn);
        if (m == null) {
            CONFIGS.put(sn, m = new HashMap<>());
            DetectMotion motion = new DetectMotion(); // factory setting: motion detection on, no action
            motion.Enable = true;
            m.put("Detect.MotionDetect", motion.getSendMsg());
        }
        return m;
    }

    /** Reads a JSON config of the device; replies 5128 with the name in str and the JSON in pData. */
    public static int DevGetConfigByJson(int hUser, String sn, String name, int bufLen, int chn, int timeout, int seq) {
        String json = configs(sn).get(name);
        reply(hUser, 5128, json == null ? -1 : 0, 0, name, json == null ? null : json.getBytes());
        return 0;
    }

    /** Writes a JSON config (a new password too) to the device; replies 5129 with the name in str. */
    public static int DevSetConfigByJson(int hUser, String sn, String name, String json, int chn, int timeout, int seq) {
        synchronized (FunSDK.class) {
            configs(sn).put(name, json);
        }
        reply(hUser, 5129, 0, 0, name, json.getBytes());
        return 0;
    }

    /** Opens a player of the device's cloud records from start; returns its handle. */
    public static synchronized int MediaCloudRecordPlay(int hUser, String sn, int chn, String stream, int start, int end, Object hWnd, int seq) {
        return nextId++;
    }

    public static int SetIntAttr(int hPlayer, int attr, int value) {
        return 0;
    }

    public static int MediaSetSound(int hPlayer, int volume, int seq) {
        return 0;
    }

    public static int MediaSeekToTime(int hPlayer, int rel, int absTime, int seq) {
        return 0;
    }

    public static int MediaStop(int hPlayer) {
        return 0;
    }

    /** The app never starts a local recording, so there is none to stop. */
    public static int MediaStopRecord(int hPlayer, int seq) {
        return 0;
    }

    public static int MediaCloudRecordDownload(int hUser, String sn, int chn, String stream, int start, int end, String path, int seq) {
        return download(hUser, path);
    }

    public static int DevDowonLoadByFile(int hUser, String sn, byte[] fileData, String path, int seq) {
        return download(hUser, path);
    }

    /** Writes the clip to path (the stand-in holds no picture data, so the file is empty): 5116 started, 5117 done. */
    private static int download(int hUser, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        boolean ok;
        try {
            ok = file.exists() || file.createNewFile();
        } catch (IOException e) {
            ok = false;
        }
        reply(hUser, 5116, ok ? 0 : -1, 0, path, null);
        if (ok) reply(hUser, 5117, 0, 0, path, null);
        return 0;
    }
}
