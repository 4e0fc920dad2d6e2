// Stand-in for the camera device SDK (a device; not rebuilt): thumbnail options of a card record (none are set).
package com.lib.funsdk.support.config;

public class OPCompressPic {
}
