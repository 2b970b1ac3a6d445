// Stand-in for the AndroidPicker library's address picker (cn.qqtheme.framework); the working picker is cn.qqtheme.framework.a.a_2.
package cn.qqtheme.framework.picker;

public class AddressPicker {

    public interface OnAddressPickListener extends cn.qqtheme.framework.a.a_2.e_2 {
    }
}
