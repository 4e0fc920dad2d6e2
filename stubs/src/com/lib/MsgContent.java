// Stand-in for the camera device SDK (a device; not rebuilt): the payload of a reply (config name or JSON, struct bytes).
package com.lib;

public class MsgContent {
    public String str;
    public byte[] pData;
}
