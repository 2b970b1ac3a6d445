// Stand-in for the pull-to-refresh library's handler with load-more (in.srain.cube ultra-ptr load-more fork); written from its callers.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {

    /** May a pull up start. */
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    /** Load more begins. */
    void onLoadMoreBegin(PtrFrameLayout frame);
}
