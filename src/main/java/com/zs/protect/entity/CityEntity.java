/*
 * Describes a region tree three levels deep: a list of provinces, each with a name and a list of
 * cities, each city with a name and a list of areas, and each area holding only a name. The fields
 * are capitalized (Province, City, Area, Name) while the accessors use normal bean names, so
 * anything that maps by field name works with the capitalized keys.
 */
package com.zs.protect.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 地区实体类
 */

public class CityEntity implements Serializable{

    /**
     * Null until set; an empty list and a missing one are different states for callers.
     */
    private List<ProvinceBean> Province;

    public List<ProvinceBean> getProvince() {
        return Province;
    }

    public void setProvince(List<ProvinceBean> Province) {
        this.Province = Province;
    }

    public static class ProvinceBean implements Serializable{

        private List<CityBean> City;
        private String Name;

        public List<CityBean> getCity() {
            return City;
        }

        public String getName() {
            return Name;
        }

        public void setCity(List<CityBean> City) {
            this.City = City;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public static class CityBean implements Serializable {

            private List<AreaBean> Area;
            private String Name;

            public List<AreaBean> getArea() {
                return Area;
            }

            public String getName() {
                return Name;
            }

            public void setArea(List<AreaBean> Area) {
                this.Area = Area;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            /**
             * The leaf level: a single name with no further children.
             */
            public static class AreaBean implements Serializable {

                private String Name;

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }
            }
        }
    }
}
