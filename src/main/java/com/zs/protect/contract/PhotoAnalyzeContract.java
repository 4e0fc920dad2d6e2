/*
 * Declares analyzePhoto, which takes a path and a string body.
 */
package com.zs.protect.contract;

public interface PhotoAnalyzeContract {
    void analyzePhoto(String path, String body);
}
