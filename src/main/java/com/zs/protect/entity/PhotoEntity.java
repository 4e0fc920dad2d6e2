/*
 * Models a dated list of flow records: the outer object carries a date string and a list of
 * FlowsBean, and each FlowsBean nests a DevBean and a ShopBean that hold only a name. All classes
 * are plain mutable holders with no logic, and every reference field stays null until set, so a
 * caller chaining getFlows() or getDev().getName() must handle null at each step. Each nested
 * class implements Serializable as well, which the language requires for every object reachable
 * from a serialized PhotoEntity.
 */
package com.zs.protect.entity;

import java.io.Serializable;
import java.util.List;

public class PhotoEntity implements Serializable {

    private String date;
    /**
     * setFlows stores the list by reference, so later changes to the caller's list show through
     * getFlows(); Java serialization also needs the list's runtime class to be serializable.
     */
    private List<FlowsBean> flows;

    public String getDate() {
        return date;
    }

    public List<FlowsBean> getFlows() {
        return flows;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlows(List<FlowsBean> flows) {
        this.flows = flows;
    }

    /**
     * Static, so instances need no enclosing PhotoEntity; it mirrors PhotoAnalyzeEntity's fields
     * except that dev and shop are objects, birth is absent and the accessors are
     * getGlasses/setGlasses.
     */
    public static class FlowsBean implements Serializable{

        private String age;
        private DevBean dev;
        private String expression;
        private String face;
        private String gender;
        private String glasses;
        private String human;
        private String mask;
        private String pano;
        private ShopBean shop;
        private String _id;

        public String getAge() {
            return age;
        }

        public DevBean getDev() {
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

        public String getGlasses() {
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

        public ShopBean getShop() {
            return shop;
        }

        public String get_id() {
            return _id;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setDev(DevBean dev) {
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

        public void setGlasses(String glasses) {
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

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public void set_id(String _id) {
            this._id = _id;
        }


        /**
         * Same shape as ShopBean but a distinct type, so a value of one can't be assigned to the
         * other.
         */
        public static class DevBean implements Serializable{

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class ShopBean implements Serializable{

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
