// Stand-in for ConvenientBanner's page holder (com.bigkoo.convenientbanner.holder.Holder).
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> extends com.bigkoo.convenientbanner.c.b_2<T> {

    public Holder(View itemView) {
        super(itemView);
    }
}
