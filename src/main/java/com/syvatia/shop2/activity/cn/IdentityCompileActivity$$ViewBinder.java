/*
 * Connects the identity form's views to the activity's fields and sends their clicks to its one
 * onClick handler. bind looks up eleven views in source by id and stores each, cast to the field's
 * type, in the target. Seven of them also get a click listener that passes the tapped view to
 * target.onClick. The check box, textView8 and both text inputs are only stored. unbind sets the
 * same eleven fields back to null, so it belongs after bind, once the views are no longer needed.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IdentityCompileActivity$$ViewBinder<T extends IdentityCompileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when no view with this id exists under source. The quoted text
        // names the field and method, so that failure says which binding broke. The view is then
        // cast into the field.
        view = finder.findRequiredView(source, R.id.return_layout, "field 'returnLayout' and method 'onClick'");
        target.returnLayout = finder.castView(view, R.id.return_layout, "field 'returnLayout'");
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a fast double tap reaches onClick once. onClick then tells the seven views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.affirmTv, "field 'affirmTv' and method 'onClick'");
        target.affirmTv = finder.castView(view, R.id.affirmTv, "field 'affirmTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.uploadImage1, "field 'uploadImage1' and method 'onClick'");
        target.uploadImage1 = finder.castView(view, R.id.uploadImage1, "field 'uploadImage1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.uploadImage2, "field 'uploadImage2' and method 'onClick'");
        target.uploadImage2 = finder.castView(view, R.id.uploadImage2, "field 'uploadImage2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.uploadBtn, "field 'uploadBtn' and method 'onClick'");
        target.uploadBtn = finder.castView(view, R.id.uploadBtn, "field 'uploadBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.idStartTimeTv, "field 'idStartTimeTv' and method 'onClick'");
        target.idStartTimeTv = finder.castView(view, R.id.idStartTimeTv, "field 'idStartTimeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.idEndTimeTv, "field 'idEndTimeTv' and method 'onClick'");
        target.idEndTimeTv = finder.castView(view, R.id.idEndTimeTv, "field 'idEndTimeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining four views are stored for the activity to read and get no click listener.
        view = finder.findRequiredView(source, R.id.agreeCheck, "field 'agreeCheck'");
        target.agreeCheck = finder.castView(view, R.id.agreeCheck, "field 'agreeCheck'");
        view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
        target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
        view = finder.findRequiredView(source, R.id.userNameEt, "field 'userNameEt'");
        target.userNameEt = finder.castView(view, R.id.userNameEt, "field 'userNameEt'");
        view = finder.findRequiredView(source, R.id.idEt, "field 'idEt'");
        target.idEt = finder.castView(view, R.id.idEt, "field 'idEt'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the target stops holding the views. The click
        // listeners stay attached to the views themselves.
        target.returnLayout = null;
        target.affirmTv = null;
        target.uploadImage1 = null;
        target.uploadImage2 = null;
        target.uploadBtn = null;
        target.idStartTimeTv = null;
        target.idEndTimeTv = null;
        target.agreeCheck = null;
        target.textView8 = null;
        target.userNameEt = null;
        target.idEt = null;
    }
}
