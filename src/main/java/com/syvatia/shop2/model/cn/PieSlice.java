/*
 * Describes one slice of a pie chart: a value, a color that starts as black, an angle size, a
 * title, an optional icon bitmap, and the Path and Region of the slice's drawn shape. Only
 * accessors exist, so the code that draws the chart must compute the size and build the path and
 * region itself. The region must be kept in step with the path, because Region.contains(x, y) is
 * what can map a touch point to this slice.
 */
package com.syvatia.shop2.model.cn;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Region;

public class PieSlice {
    /**
     * 所占的比例
     */
    private float value;

    /**
     * 每个饼分片的颜色
     */
    private int color = Color.BLACK;
    /**
     * 所占角度
     */
    private float size;
    /**
     * 标题，便于显示
     */
    private String title;

    /**
     * 图片
     */
    private Bitmap icon;

    /**
     * 区域path
     */
    private Path path;

    /**
     * 点击区域
     */
    private Region region;


    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getSize() {
        return size;
    }
    /**
     * The angle is stored exactly as given. Nothing here derives it from value or checks that the
     * two agree.
     */
    public void setSize(float size) {
        this.size = size;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }
    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

}
