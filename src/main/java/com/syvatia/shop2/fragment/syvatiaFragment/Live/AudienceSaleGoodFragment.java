/*
 * A LazyFragment subclass that overrides only the lazyLoad hook.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.Live;

import com.syvatia.shop2.activity.cn.base.LazyFragment;

public class AudienceSaleGoodFragment extends LazyFragment {
    @Override
    protected void lazyLoad() {

    }
}
