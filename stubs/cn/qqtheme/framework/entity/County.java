// Stand-in for the AndroidPicker library's county entity (cn.qqtheme.framework).
package cn.qqtheme.framework.entity;

public class County extends Area {
    private String cityId;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
