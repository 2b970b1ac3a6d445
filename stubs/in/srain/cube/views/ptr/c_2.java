// Stand-in for the pull-to-refresh library's refresh/load-more handler (obfuscated name).
package in.srain.cube.views.ptr;

import android.view.View;

public interface c_2 {

    /** May a pull down start. */
    boolean a(PtrFrameLayout frame, View content, View header);

    /** May a pull up start. */
    boolean b(PtrFrameLayout frame, View content, View footer);

    /** Load more begins. */
    void a(PtrFrameLayout frame);

    /** Refresh begins. */
    void b(PtrFrameLayout frame);
}
