/*
 * Wires the three entries of the brand popup layout to BrandPopDialog.onClick. Each id must be
 * present in the source. Each click passes through a DebouncingOnClickListener, which drops a
 * repeated click that arrives before the previous one has finished, before it reaches
 * target.onClick.
 */
package com.syvatia.shop2.customview.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class BrandPopDialog$$ViewBinder<T extends BrandPopDialog> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source){
        ((View) finder.findRequiredView(source , R.id.home_Layout,"method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener(){
                    @Override
                    public void doClick(View v){
                        target.onClick(v);
                    }
                });
        ((View) finder.findRequiredView(source , R.id.shopping_Layout,"method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener(){
                    @Override
                    public void doClick(View v){
                        target.onClick(v);
                    }
                });
        ((View) finder.findRequiredView(source , R.id.feedback_Layout,"method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener(){
                    @Override
                    public void doClick(View v){
                        target.onClick(v);
                    }
                });
    }

    /**
     * There is nothing to clear, because bind keeps no references on the target, only click
     * listeners on the views.
     */
    @Override
    public void unbind(T target){
    }
}
