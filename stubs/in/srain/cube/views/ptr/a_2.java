// Stand-in for the pull-to-refresh library's handler with load-more (obfuscated name); d = check content can be pulled up.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class a_2 implements c_2 {

    public static boolean d(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
    }
}
