/*
 * Holds one record of twelve string fields behind matching getters and setters, with no logic,
 * validation or defaults, so every field is null until its setter runs. Unlike
 * PhotoEntity.FlowsBean, which nests dev and shop as objects carrying a name and has no birth
 * field, this class keeps dev and shop as flat strings, so code that moves data between the two
 * must convert those fields.
 */
package com.zs.protect.entity;

import java.io.Serializable;

public class PhotoAnalyzeEntity implements Serializable {
    private String age;
    private String birth;
    private String dev;
    private String expression;
    private String face;
    private String gender;
    private String glasses;
    private String human;
    private String mask;
    private String pano;
    private String shop;
    private String _id;

    public String getAge() {
        return age;
    }

    public String getBirth() {
        return birth;
    }

    public String getDev() {
        return dev;
    }

    public String getExpression() {
        return expression;
    }

    public String getFace() {
        return face;
    }

    public String getGender() {
        return gender;
    }

    /**
     * The accessor pair is named getGlass/setGlass while the field is glasses, so tools that map
     * by field name see glasses and tools that map by bean property see glass.
     */
    public String getGlass() {
        return glasses;
    }

    public String getHuman() {
        return human;
    }

    public String getMask() {
        return mask;
    }

    public String getPano() {
        return pano;
    }

    public String getShop() {
        return shop;
    }

    public String get_id() {
        return _id;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGlass(String glasses) {
        this.glasses = glasses;
    }

    public void setHuman(String human) {
        this.human = human;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setPano(String pano) {
        this.pano = pano;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
