// Stand-in for the camera device SDK (a device; not rebuilt): the kind of a device, from its numeric type.
package com.lib.funsdk.support.models;

public enum FunDevType {
    EE_DEV_NORMAL_MONITOR(0);

    private final int type;

    FunDevType(int type) {
        this.type = type;
    }

    /** The kind with that number, or null when unknown. */
    public static FunDevType getType(int type) {
        for (FunDevType t : values()) {
            if (t.type == type) return t;
        }
        return null;
    }
}
