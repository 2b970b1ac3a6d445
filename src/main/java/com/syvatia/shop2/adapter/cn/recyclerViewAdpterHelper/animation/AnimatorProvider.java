/*
 * Supplies the Animator objects to run on a given view.
 */
package com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.animation;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {
    Animator[] createAnimators(View view);
}
