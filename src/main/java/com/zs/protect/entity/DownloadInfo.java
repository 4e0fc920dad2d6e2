/*
 * Pairs a payload of any type with a device serial, a list position, a file name and a downloading
 * flag, and derives a text key from serial and payload in GetStrSign.
 */
package com.zs.protect.entity;

import java.io.Serializable;

/**
 * 下载信息
 */
public class DownloadInfo<T> implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible class
     * changes.
     */
    private static final long serialVersionUID = 455813464894153372L;

    private int position;//位置
    private String sn;//设备编号
    private String fileName;//下载文件名称
    private boolean isDownloading;
    /**
     * T must be Serializable at runtime, otherwise serializing this object fails with
     * NotSerializableException.
     */
    private T obj;//实际对象


    /**
     * Key is sn, an underscore, then obj.toString(): sn "A1" with an obj printing 7 gives "A1_7",
     * a null sn gives "null_7", and a null obj throws NullPointerException.
     */
    public String GetStrSign()
    {
        return sn + "_" + obj.toString();
    }

    /**
     * Leaves sn and obj null, so GetStrSign throws until setObj is called.
     */
    public DownloadInfo() {
        isDownloading = false;
    }
    public DownloadInfo(int position,String sn,T obj){
        this.position = position;
        this.obj = obj;
        this.sn = sn;
        isDownloading = false;
    }
    public String getFileName() {
        return fileName;
    }

    public T getObj() {
        return obj;
    }

    public int getPosition() {
        return position;
    }

    public String getSn() {
        return sn;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

}
