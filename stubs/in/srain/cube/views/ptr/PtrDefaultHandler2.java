// Stand-in for the pull-to-refresh library's handler with load-more (in.srain.cube ultra-ptr fork); written from its callers.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler implements PtrHandler2 {

    /**
     * True when the content is scrolled to its end, so a pull up can start.
     */
    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }
}
