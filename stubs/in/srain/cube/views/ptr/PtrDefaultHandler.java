// Stand-in for the pull-to-refresh library's default handler (in.srain.cube ultra-ptr); written from its callers.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * True when the content is scrolled to its top, so a pull down can start.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }
}
