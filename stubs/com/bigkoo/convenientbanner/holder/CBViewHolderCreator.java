// Stand-in for ConvenientBanner's holder creator (com.bigkoo.convenientbanner.holder CBViewHolderCreator): createHolder makes a page's holder, getLayoutId gives its item layout.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
