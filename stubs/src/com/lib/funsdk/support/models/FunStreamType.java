// Stand-in for the camera device SDK (a device; not rebuilt): which stream of a device a video view plays.
package com.lib.funsdk.support.models;

public enum FunStreamType {
    STREAM_MAIN
}
