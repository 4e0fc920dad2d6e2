/*
 * Declares loadPhotos, which takes a key string and a value string.
 */
package com.zs.protect.contract;

public interface PhotoContract {
    void loadPhotos(String key, String value);
}
