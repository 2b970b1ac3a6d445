/*
 * Models a three-level region tree: a province holds a list of Provinceitem cities, and each city
 * holds a list of Cityitem counties, with an int id and a name at each level. The province
 * implements PickerViewData by returning its name, so a picker can show it directly. Provinceitem
 * and Cityitem are non-static inner classes, so each city holds a hidden reference to its province
 * and each county to its city. Serializing a province writes those references along with it.
 */
package com.syvatia.shop2.model.cn;

import com.syvatia.shop2.customview.cn.pickerview.model.PickerViewData;

import java.io.Serializable;
import java.util.List;

public class ProvinceModeltwo implements PickerViewData, Serializable {
    private int provinceid;
    private String provincename;
    private List<Provinceitem> provinceitem;


    /**
     * Returns the province name unchanged, so a null name reaches the picker as null.
     */
    @Override
    public String getPickerViewText() {
        return getProvincename();
    }

    public int getProvinceid() {
        return provinceid;
    }

    public List<Provinceitem> getProvinceitem() {
        return provinceitem;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public void setProvinceitem(List<Provinceitem> provinceitem) {
        this.provinceitem = provinceitem;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    @Override
    public String toString() {
        // Provinceitem defines no toString, so the city list prints in Object's default
        // class-name-and-hash form and county details never appear.
        return "ProvinceModeltwo{" +
                "provinceid=" + provinceid +
                ", provincename='" + provincename + '\'' +
                ", provinceitem=" + provinceitem +
                '}';
    }

    public class Provinceitem implements Serializable {
        private String cityname;
        private int cityid;
        private List<Cityitem> cityitem;


        public int getCityid() {
            return cityid;
        }

        public List<Cityitem> getCityitem() {
            return cityitem;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public void setCityitem(List<Cityitem> cityitem) {
            this.cityitem = cityitem;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        /**
         * Creating one requires an existing Provinceitem instance, which in turn requires a
         * ProvinceModeltwo.
         */
        public class Cityitem implements Serializable {
            private int countyid;
            private String countyname;


            public int getCountyid() {
                return countyid;
            }

            public String getCountyname() {
                return countyname;
            }

            public void setCountyid(int countyid) {
                this.countyid = countyid;
            }

            public void setCountyname(String countyname) {
                this.countyname = countyname;
            }

            @Override
            public String toString() {
                return "Cityitem{" +
                        "countyid=" + countyid +
                        ", countyname='" + countyname + '\'' +
                        '}';
            }
        }
    }
}
