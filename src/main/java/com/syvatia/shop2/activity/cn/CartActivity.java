/*
 * Cart screen that hosts CartMainFragment in a single container. start opens it only when
 * UserPreferences.checkLogin passes. onCreate binds the container, then adds the fragment with
 * isBlackShow set to true.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.fragment.cn.CartMainFragment;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

public class CartActivity extends ActivityBase {
    @Bind(R.id.fragment_layout)
    FrameLayout fragmentLayout;

    public static void start(Context context) {
        if (UserPreferences.checkLogin(context)) {
            Intent intent = new Intent(context, CartActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);

        // After recreation, the fragment manager restores the fragment it already holds, so adding
        // another would place a duplicate in the container.
        if (savedInstanceState != null) {
            return;
        }
        CartMainFragment fragment = new CartMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBlackShow", true);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, fragment).commit();
    }
}
