// Stand-in for the pull-to-refresh library's UI handler (in.srain.cube ultra-ptr); a = reset, b = prepare, c = refresh begin.
package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public interface PtrUIHandler {

    void a(PtrFrameLayout frame);

    void b(PtrFrameLayout frame);

    void c(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}
