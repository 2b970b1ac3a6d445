// Stand-in for the AndroidPicker library's county entity (cn.qqtheme.framework).
package cn.qqtheme.framework.entity;

public class County extends Area {
}
