// Stand-in for the pull-to-refresh library's UI handler (obfuscated name): a = reset, b = prepare, c = begin, a(f, isHeader) = complete.
package in.srain.cube.views.ptr;

public interface e_2 {

    void a(PtrFrameLayout frame);

    void b(PtrFrameLayout frame);

    void c(PtrFrameLayout frame);

    void a(PtrFrameLayout frame, boolean isHeader);

    void a(PtrFrameLayout frame, boolean isUnderTouch, byte status, in.srain.cube.views.ptr.h.a_2 indicator);
}
