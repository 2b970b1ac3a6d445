/*
 * Holds one color with its size quantity, kept as text, and an integer sort key for sizes; the
 * public fields are also reachable through plain getters and setters.
 */
package com.syvatia.shop2.model.cn;

public class Colorlistview {

    /**
     * 颜色
     */
    public String colors;

    /**
     * 尺寸数量
     */
    public String num;
    /*尺寸排序*/
    public int typeId;


    /**
     * Lists typeId first, unlike the declaration order, and quotes only the two String fields.
     */
    @Override
    public String toString() {
        return "Colorlistview{" +
                "typeId=" + typeId +
                ", colors='" + colors + '\'' +
                ", num='" + num + '\'' +
                '}';
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
