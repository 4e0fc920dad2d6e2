// Stand-in for the camera device SDK (a device; not rebuilt): the result of a cloud record search for one day
// (the day is the caller's Calendar, read when the reply is parsed).
package com.lib.sdk.bean.cloudmedia;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CloudMediaFilesBean {
    private final Calendar searchCalendar;
    private List<CloudMediaFileInfoBean> fileList;

    public CloudMediaFilesBean(Calendar day) {
        searchCalendar = day;
    }

    /** Reads the 6203 reply {"files":[{"startTime","endTime"}]}. */
    public boolean parseJson(String json) {
        Calendar day = (Calendar) searchCalendar.clone();
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        try {
            JSONArray files = new JSONObject(json).getJSONArray("files");
            List<CloudMediaFileInfoBean> list = new ArrayList<>();
            for (int i = 0; i < files.length(); i++) {
                JSONObject f = files.getJSONObject(i);
                list.add(new CloudMediaFileInfoBean(f.getString("startTime"), f.getString("endTime"), day.getTimeInMillis()));
            }
            fileList = list;
            return true;
        } catch (JSONException e) {
            fileList = null;
            return false;
        }
    }

    public List<CloudMediaFileInfoBean> getFileList() {
        return fileList;
    }

    public Calendar getSearchCalendar() {
        return searchCalendar;
    }
}
