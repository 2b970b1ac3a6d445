/*
 * Has no members of its own. It only wraps the static nested Home_Foatdata, which holds a float
 * image URL, an image URL and a type string.
 */
package com.syvatia.shop2.model.cn;

public class Home_FoatData {

    public static class Home_Foatdata {
        private String floatImgUrl;
        private String imgUrl;
        private String cppType;

        public String getFloatImgUrl() {
            return floatImgUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCppType() {
            return cppType;
        }
    }
}
