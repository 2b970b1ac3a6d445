/*
 * Binds the refund detail screen's layout views into the activity's fields and sends clicks on its
 * four action buttons to the activity's onClick. Unbind clears the same six fields.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyRefundDetailActivity$$ViewBinder<T extends MyRefundDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails when the id is not found in source, so the layout must keep every id
    // used here. castView casts to the field's declared type. The quoted text only labels the
    // error message.
    target.fragmentLayout = finder.castView(finder.findRequiredView(source, R.id.fragment_layout, "field 'fragmentLayout'"), R.id.fragment_layout, "field 'fragmentLayout'");
    View buttonView1 = finder.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = finder.castView(buttonView1, R.id.btn1, "field 'btn1'");
    // DebouncingOnClickListener drops a click that arrives right after another, so one quick
    // double tap does not run onClick twice. Passing the clicked view on lets onClick tell the
    // four buttons apart by id.
    buttonView1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    View buttonView2 = finder.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = finder.castView(buttonView2, R.id.btn2, "field 'btn2'");
    buttonView2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    View buttonView3 = finder.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onClick'");
    target.btn3 = finder.castView(buttonView3, R.id.btn3, "field 'btn3'");
    buttonView3.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    View buttonView4 = finder.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'onClick'");
    target.btn4 = finder.castView(buttonView4, R.id.btn4, "field 'btn4'");
    buttonView4.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    target.btnLayout = finder.castView(finder.findRequiredView(source, R.id.btnLayout, "field 'btnLayout'"), R.id.btnLayout, "field 'btnLayout'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target)
  {
    target.fragmentLayout = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btnLayout = null;
  }
}
