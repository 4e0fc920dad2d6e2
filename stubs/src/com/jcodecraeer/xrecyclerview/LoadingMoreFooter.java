// Stand-in for XRecyclerView's LoadingMoreFooter: the line under the list while more rows load, or the
// no-more hint once the app says there is no more.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class LoadingMoreFooter extends TextView {
    String noMoreHint = "没有更多了";

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }
}
