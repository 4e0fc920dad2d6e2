/*
 * Wraps a list of FilesBean entries; each entry's same-named files field is a single string, not a
 * list.
 */
package com.zs.protect.entity;

import java.io.Serializable;
import java.util.List;

/** 上传图片的结果 {files:[{files:url}]} */
public class PicEntity implements Serializable {

    private List<FilesBean> files;

    public List<FilesBean> getFiles() {
        return files;
    }

    public static class FilesBean implements Serializable {

        private String files;

        public String getFiles() {
            return files;
        }
    }
}
