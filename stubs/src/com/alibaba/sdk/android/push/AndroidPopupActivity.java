// Stand-in for Aliyun push's AndroidPopupActivity: the activity a tapped notification opens. On create it
// hands the notice carried by its intent (extras "title", "summary" and "extraMap", a HashMap<String,String>)
// to onSysNoticeOpened, as the push service would; an intent without a title carries no notice.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_MAP = "extraMap";

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra(EXTRA_TITLE)) {
            Map<String, String> extMap = (Map<String, String>) getIntent().getSerializableExtra(EXTRA_MAP);
            onSysNoticeOpened(getIntent().getStringExtra(EXTRA_TITLE), getIntent().getStringExtra(EXTRA_SUMMARY),
                    extMap != null ? extMap : new HashMap<String, String>());
        }
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
