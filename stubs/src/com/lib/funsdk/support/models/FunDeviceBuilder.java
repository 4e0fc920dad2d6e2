// Stand-in for the camera device SDK (a device; not rebuilt): makes a device object of a kind.
package com.lib.funsdk.support.models;

public class FunDeviceBuilder {
    public static FunDevice buildWith(FunDevType type) {
        return new FunDevice();
    }
}
