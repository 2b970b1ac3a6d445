// Stand-in for the pull-to-refresh library's default handler (obfuscated name); c = check content can be pulled down.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class b_2 {

    public static boolean c(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
