/*
 * Base for fragments that load their data when shown. setUserVisibleHint records whether the
 * fragment is visible in visibleToUser, then calls loadData each time it becomes visible and
 * onInvisible otherwise.
 */
package com.syvatia.shop2.fragment.cn;

import android.annotation.TargetApi;
import android.os.Build;

public abstract class MyBaesFragment extends BaseFragment {
   /**
    * Fragment当前状态是否可见
    */
   protected boolean visibleToUser;

   protected void onVisible() {
      loadData();
   }

   /**
    * Fragment状态监听
    * @param isVisibleToUser 是否对用户可见
    */
   @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // 这个方法判断是否可见，可以在里面写一些需要在可见的时候才加载的代码

      if (getUserVisibleHint()) {
         this.visibleToUser = true;
         this.onVisible();
      } else {
         this.visibleToUser = false;
         this.onInvisible();
      }
   }
   /**
    * 可见的时候加载数据
    */
   protected abstract void loadData();

   protected void onInvisible() {
   }
}
