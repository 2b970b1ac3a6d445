// Stand-in for the pull-to-refresh library's position indicator (in.srain.cube ultra-ptr).
package in.srain.cube.views.ptr.indicator;

public class PtrIndicator {
}
