/*
 * Shows a row of flash-sale time slots, either as a LinearLayout of SeckillTitleTextView children
 * when there are five or fewer, or as a horizontal RecyclerView when there are more. In recycler
 * mode the list is padded with two placeholder beans at each end. Bean state drives the look: -1
 * marks a placeholder, 0 an unselected slot and 1 the selected one, and every selection path
 * rewrites the states of the whole list and then redraws. In recycler mode selectedIndex remembers
 * one saved slot, and two pinned copies of it appear at the left or right edge when it scrolls out
 * of view; tapping a pinned copy jumps back to it. setData must run before setChoseItem in
 * recycler mode, and recycler taps are handled only once setOnItemClickView has run.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.home2.HorizontalSpacingDecoration;
import com.syvatia.shop2.adapter.home2.SeckillTitleAdapter;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SeckillBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 秒杀标题
 * 实现recyclerView的联动
 */
public class SeckillTitleCustomView extends FrameLayout {
    private Context context;
    /**
     * The list last passed to setData, without placeholders; in recycler mode the adapter holds a
     * padded list of the same bean objects.
     */
    private List<SeckillBean> data;
    private RelativeLayout recyclerLayout;
    private LinearLayout titleContainer;

    private OnSeckillItemClickListener clickListener;

    /**
     * Adapter and layoutManager serve recycler mode only.
     */
    private SeckillTitleAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Pinned copies of the slot at selectedIndex, toggled by the scroll listener when that slot
     * leaves the visible range.
     */
    private SeckillTitleTextView leftTitle;
    private SeckillTitleTextView rightTitle;

    /**
     * Position in the adapter's padded list, not in data, of the saved slot the pinned titles
     * show; -1 means none and turns off both the pinned titles and selectSavedItem. Only setData
     * and selectActiveItem change it.
     */
    private int selectedIndex = -1;

    public SeckillTitleCustomView(Context context) {
        super(context);
        init(context);
    }

    /**
     * In recycler mode this returns a new list built from the adapter with placeholders dropped;
     * in linear mode it returns the stored list itself, and a null list is replaced by a stored
     * empty one.
     */
    public List<SeckillBean> getData() {
        if (null == data) {
            data = new ArrayList<>();
        }

        if (data.size() > 5) {
            List<SeckillBean> list = new ArrayList<>();
            for (int i = 0; i < adapter.getDataList().size(); i++) {
                SeckillBean bean = adapter.getDataList().get(i);
                if (bean.getState() != -1) {
                    list.add(bean);
                }
            }
            return list;
        } else {
            return data;
        }

    }

    /**
     * Matches choseItem by reference, so it must be one of the beans given to setData or returned
     * by getData. In recycler mode a miss still rewrites states but does no redraw or scroll; in
     * linear mode a miss sets every slot to 0.
     */
    public void setChoseItem(SeckillBean choseItem) {
        if (getData().size() > 5) {
            //recycler 选中
            int index = -1;
            for (int i = 0; i < adapter.getDataList().size(); i++) {
                SeckillBean bean = adapter.getDataList().get(i);
                if (choseItem == bean) {
                    bean.setState(1);
                    index = i;
                } else {
                    if (bean.getState() == -1) {
                        bean.setState(-1);
                    } else {
                        bean.setState(0);
                    }
                }
            }

            // The pinned titles are redrawn from selectedIndex, not from the chosen index, so they
            // keep showing the saved slot, now unselected unless it was the one chosen.
            if (index != -1) {
                if (selectedIndex != -1) {
                    leftTitle.setData(adapter.getDataList().get(selectedIndex));
                    rightTitle.setData(adapter.getDataList().get(selectedIndex));
                }
                adapter.notifyDataSetChanged();
                // Offset (screen width - 56dp) / 2 centres an item 56dp wide; e.g. a 1080px screen
                // at 3x density gives (1080 - 168) / 2 = 456px.
                layoutManager.scrollToPositionWithOffset(index, (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 56)) / 2);
            }
        } else {
            for (int i = 0; i < getData().size(); i++) {
                // Child i matches data index i because setData adds one child per bean, in order.
                SeckillTitleTextView textView = (SeckillTitleTextView) titleContainer.getChildAt(i);
                SeckillBean bean = getData().get(i);
                if (choseItem == bean) {
                    bean.setState(1);
                } else {
                    bean.setState(0);
                }

                textView.setData(bean);
            }
        }
    }

    /**
     * Resets selectedIndex and hides both pinned titles before choosing a mode; data must not be
     * null.
     */
    public void setData(final List<SeckillBean> data) {
        this.data = data;
        selectedIndex = -1;
        //默认隐藏置顶部分
        leftTitle.setVisibility(GONE);
        rightTitle.setVisibility(GONE);
        if (data.size() > 5) {
            titleContainer.setVisibility(GONE);
            recyclerLayout.setVisibility(VISIBLE);

            // Two state -1 placeholders pad each end, so the real slots start at index 2 and every
            // index in this list is data's index plus 2.
            List<SeckillBean> list = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                SeckillBean placeholder = new SeckillBean();
                placeholder.setState(-1);
                list.add(placeholder);
            }
            list.addAll(data);
            for (int i = 0; i < 2; i++) {
                SeckillBean placeholder = new SeckillBean();
                placeholder.setState(-1);
                list.add(placeholder);
            }

            adapter.clear();
            adapter.replaceData(list, false);

            // If several beans arrive with state 1, the last one sets selectedIndex and the scroll
            // position.
            for (int i = 0; i < list.size(); i++) {
                SeckillBean bean = list.get(i);
                if (bean.getState() == 1) {
                    selectedIndex = i;
                    leftTitle.setData(bean);
                    rightTitle.setData(bean);
                    layoutManager.scrollToPositionWithOffset(i, (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 56)) / 2);

                }
            }

            // May replace selectedIndex with the slot just before the first slot that has not
            // started yet.
            selectActiveItem(list);
        } else {
            recyclerLayout.setVisibility(GONE);
            titleContainer.setVisibility(VISIBLE);
            // Old children are dropped so that child indices keep matching data indices.
            titleContainer.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                SeckillBean child = data.get(i);

                SeckillTitleTextView textView = new SeckillTitleTextView(context);
                textView.setData(child);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, ScreenUtils.dp2px(context, 8), 0);
                textView.setLayoutParams(lp);
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the slot that is already selected does nothing and does not call
                        // the listener.
                        if (child.getState() == 1) {
                            return;
                        }
                        for (int i = 0; i < data.size(); i++) {
                            SeckillTitleTextView textView = (SeckillTitleTextView) titleContainer.getChildAt(i);
                            SeckillBean bean = data.get(i);
                            if (i == finalI) {
                                bean.setState(1);
                            } else {
                                bean.setState(0);
                            }

                            textView.setData(bean);
                        }
                        // clickListener is read at tap time, so setOnItemClickView may be called
                        // before or after setData.
                        if (null != clickListener) {
                            clickListener.onItemClick(v, data.get(finalI));
                        }
                    }
                });
                titleContainer.addView(textView);
            }

        }
    }


    /**
     * 自动选中目前可选（开抢以后的）item
     */
    private void selectActiveItem(List<SeckillBean> data) {
        // Walks to the first real slot whose start lies in the future and saves the slot before
        // it. i - 1 never drops below 1, because indexes 0 and 1 are placeholders and are skipped.
        // If that earlier item is a placeholder, or no slot lies in the future, selectedIndex
        // stays as setData left it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < data.size(); i++) {
            SeckillBean seckillBean = data.get(i);
            // A start time that fails to parse only skips that slot; the walk goes on.
            try {
                if (seckillBean.getState() != -1) {
                    // The current time is formatted and parsed back so it is cut to whole seconds,
                    // like the bean's start time.
                    String currentTime = dateFormat.format(new Date());
                    long start = dateFormat.parse(seckillBean.getActivityStartTime()).getTime();
                    long current = dateFormat.parse(currentTime).getTime();
                    if (start - current > 0) {
                        if (data.get(i - 1).getState() != -1) {
                            selectedIndex = i - 1;
                            leftTitle.setData(data.get(selectedIndex));
                            rightTitle.setData(data.get(selectedIndex));
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Stores the listener used by linear-mode and pinned-title taps, and installs the recycler's
     * click handler, which exists only after this call.
     */
    public void setOnItemClickView(final OnSeckillItemClickListener listener) {
        clickListener = listener;

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SeckillBean choseItem = adapter.getDataList().get(position);
                // Placeholders and the slot already selected ignore taps.
                if (choseItem.getState() == -1) {
                    return;
                }
                if (choseItem.getState() == 1) {
                    return;
                }
                for (int i = 0; i < adapter.getDataList().size(); i++) {
                    SeckillBean bean = adapter.getDataList().get(i);
                    if (i == position) {
                        bean.setState(1);
                    } else {
                        if (bean.getState() == -1) {
                            bean.setState(-1);
                        } else {
                            bean.setState(0);
                        }
                    }
                }
                if (null != listener) {
                    listener.onItemClick(view, choseItem);
                }

                if (selectedIndex != -1) {
                    leftTitle.setData(adapter.getDataList().get(selectedIndex));
                    rightTitle.setData(adapter.getDataList().get(selectedIndex));
                }
                adapter.notifyDataSetChanged();
                // Centres the tapped item using its measured width rather than the fixed 56dp.
                layoutManager.scrollToPositionWithOffset(position, (ScreenUtils.getScreenWidth(context) - view.getWidth()) / 2);
            }
        });
    }

    public interface OnSeckillItemClickListener {
        void onItemClick(View view, SeckillBean bean);
    }

    /**
     * Both layouts come from one inflated layout; the adapter starts empty and is filled by
     * setData.
     */
    private void init(Context context) {
        this.context = context;
        View rootView = inflate(context, R.layout.view_custom_home_seckill_title, this);
        //recycler 布局
        recyclerLayout = rootView.findViewById(R.id.seckill_recyclerView_layout);
        RecyclerView recyclerView = rootView.findViewById(R.id.seckill_title_recyclerView);
        //linear 布局
        titleContainer = rootView.findViewById(R.id.seckill_title_LinearLayout);

        leftTitle = rootView.findViewById(R.id.seckill_title_left);
        rightTitle = rootView.findViewById(R.id.seckill_title_right);
        leftTitle.setBackgroundResource(R.color.white);
        rightTitle.setBackgroundResource(R.color.white);

        List<SeckillBean> data = new ArrayList<>();
        adapter = new SeckillTitleAdapter(context, data);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new HorizontalSpacingDecoration(context, 8));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Nothing is pinned while no slot is saved.
                if (selectedIndex == -1) {
                    return;
                }
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;

                    final int lastItemPosition = manager.findLastVisibleItemPosition();
                    final int firstItemPosition = manager.findFirstVisibleItemPosition();

                    // The saved slot is the first visible item or lies off the left edge.
                    if (firstItemPosition >= selectedIndex) {
                        //显示左边
                        leftTitle.setVisibility(VISIBLE);
                        rightTitle.setVisibility(GONE);
                    } else {
                        leftTitle.setVisibility(GONE);
                    }

                    // The right-hand check runs second, so when both hold, e.g. only the saved
                    // slot is visible and first == last == selectedIndex, the right title wins.
                    if (lastItemPosition <= selectedIndex) {
                        //显示右边
                        leftTitle.setVisibility(GONE);
                        rightTitle.setVisibility(VISIBLE);
                    } else {
                        rightTitle.setVisibility(GONE);
                    }
                }
            }
        });

        leftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 0 means this pinned title's underline is hidden, i.e. the saved slot is
                // not the current selection; a tap while it is selected does nothing.
                if (leftTitle.getState() == 0) {
                    selectSavedItem(v);
                }
            }
        });
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightTitle.getState() == 0) {
                    selectSavedItem(v);
                }
            }
        });
    }


    public SeckillTitleCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeckillTitleCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Makes the saved slot the selection again: rewrites states, tells clickListener, redraws the
     * pinned titles as selected, refreshes the list and scrolls the slot back to the middle.
     */
    private void selectSavedItem(View view) {
        if (selectedIndex == -1) {
            return;
        }

        for (int i = 0; i < adapter.getDataList().size(); i++) {
            SeckillBean bean = adapter.getDataList().get(i);
            if (i == selectedIndex) {
                bean.setState(1);
            } else {
                if (bean.getState() == -1) {
                    bean.setState(-1);
                } else {
                    bean.setState(0);
                }
            }
        }

        SeckillBean bean = adapter.getDataList().get(selectedIndex);
        if (null != clickListener) {
            clickListener.onItemClick(view, bean);
        }

        leftTitle.setData(bean);
        rightTitle.setData(bean);
        adapter.notifyDataSetChanged();

        layoutManager.scrollToPositionWithOffset(selectedIndex, (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 56)) / 2);
    }
}
