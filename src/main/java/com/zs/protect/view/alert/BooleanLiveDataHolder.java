/*
 * Lazily creates a single MutableLiveData of Boolean on the first getLiveData call and returns
 * that same instance on later calls.
 */
package com.zs.protect.view.alert;

import androidx.lifecycle.MutableLiveData;

public class BooleanLiveDataHolder {
    private MutableLiveData<Boolean> liveData ;
    public MutableLiveData<Boolean> getLiveData() {
        if (liveData == null){
            liveData = new MutableLiveData<>() ;
        }
        return liveData;
    }

}
