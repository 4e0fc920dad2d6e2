// Stand-in for the camera device SDK (a device; not rebuilt): the view a cloud-record player draws into; here a
// plain dark placeholder.
package com.video.opengl;

import android.content.Context;
import android.view.View;

public class GLSurfaceView20 extends View {
    public GLSurfaceView20(Context context) {
        super(context);
        setBackgroundColor(0xFF202020);
    }
}
