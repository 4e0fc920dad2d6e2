// Stand-in for the camera device SDK (a device; not rebuilt): how devices are reached (through the internet or on the LAN).
package com.lib.funsdk.support.models;

public enum FunLoginType {
    LOGIN_BY_INTENTT, LOGIN_BY_LOCAL
}
