/*
 * Holds a product's list of detail images, each entry carrying its height, width and image address
 * as Strings. Parameter_imga is a non-static inner class, so creating one outside this class needs
 * an enclosing instance, as in detail.new Parameter_imga().
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class Detail_Image {
    /**
     * 图片参数
     */
    List<Parameter_imga> imageDetails;

    public List<Parameter_imga> getImageDetails() {
        return imageDetails;
    }

    public void setImageDetails(List<Parameter_imga> imageDetails) {
        this.imageDetails = imageDetails;
    }


    public class Parameter_imga {
        /**
         * 图片的高度
         */
        String height;
        /**
         * 图片的数据网址
         */
        String image;
        /**
         * 图片的宽度
         */
        String width;

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        /**
         * Prints height before width, not in declaration order.
         */
        @Override
        public String toString() {
            return "Parameter_imga{" +
                    "height='" + height + '\'' +
                    ", width='" + width + '\'' +
                    ", image='" + image + '\'' +
                    '}';
        }
    }

    /**
     * Concatenating the list calls its toString, which for standard lists prints each entry
     * through Parameter_imga.toString; a null list prints as imageDetails=null.
     */
    @Override
    public String toString() {
        return "Detail_Image{" +
                "imageDetails=" + imageDetails +
                '}';
    }
}
