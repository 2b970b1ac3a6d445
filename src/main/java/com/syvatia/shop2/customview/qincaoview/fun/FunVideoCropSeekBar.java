/*
 * A horizontal crop control: two draggable handles over a strip of frame previews select a time
 * range, and a playhead between them shows or sets the playback position. Every position is kept
 * as a leftMargin measured from this layout's left edge. Pixel positions become milliseconds as a
 * fraction of the frame strip's width times durationMs. That width is only known after the first
 * global layout, so the minimum pixel gap between handles stays 0 until the strip is laid out and
 * both the duration and the minimum length are set. dragState is shared by all three touch
 * listeners, so a drag on one affects how the others start and end.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

public class FunVideoCropSeekBar extends RelativeLayout {

    /**
     * 拖拽状态  0:无;1:拖拽
     */
    private int dragState = 0;

    /**
     * The playhead. Its leftMargin ranges from just past the left handle to handlePadding short of
     * the right handle.
     */
    private View seekBar; // 控制视频跳转滑动的seekbar

    private LinearLayout frameList; // 视频预览帧列表

    private View leftHandle; // 左侧拉块

    private View rightHandle; // 右侧拉块

    /**
     * Width in pixels (15dp) used to offset the playhead past the left handle and to cap the right
     * handle. The left-handle logic uses leftHandle.getWidth() instead.
     */
    private int handleWidth; //拉块宽

    /**
     * Pixels taken off the playhead's travel so it stops before reaching the right handle.
     */
    private int handlePadding; // seekbar 滑动的范围限制

    /**
     * The largest leftMargin the right handle may take, so that it stays fully inside totalWidth.
     */
    private int maxRightX; // rightHandle的最大左边界

    /**
     * 视频总时长
     */
    private long durationMs;

    /**
     * 视频开始裁剪位置
     */
    private long selectedBeginMs;

    /**
     * 视频结束裁剪位置
     */
    private long selectedEndMs;

    /**
     * 最小裁剪时长
     */
    private long selectedMinMs;

    /**
     * 两拉知之间的最小宽度，用于限制两拉块之间的距离
     */
    private int minSelectedWidth = 0;

    /**
     * 视频帧列表的实际宽度
     */
    private int sliceTotalLength;

    /**
     * 父容器 总宽度
     */
    private int totalWidth;

    /**
     * Receives playhead seeks, drag start and end, and range changes. It may be null; every call
     * site checks for that first.
     */
    private SeekBarListener seekListener;

    public LinearLayout getFrameListView() {
        return frameList;
    }

    /**
     * 视频总时长
     *
     * @param durationMs
     */
    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
        // Setting the duration also resets the range end to the full length. Any earlier selection
        // end is dropped, and selectedBeginMs is left as it was.
        this.selectedEndMs = durationMs;
        if (selectedMinMs > 0 && durationMs > 0 && sliceTotalLength > 0) {
            // Converts the minimum length to pixels. Example: 3000 ms of a 30000 ms video on a 900
            // px strip gives 90 px.
            minSelectedWidth = (int) (selectedMinMs * 1.0f / this.durationMs * sliceTotalLength);
        }
    }

    /**
     * 视频裁剪可操作区间起始点和结束点的地方回调
     *
     * @param listener
     */
    public void setOnSeekBarChangeListener(SeekBarListener listener) {
        this.seekListener = listener;
    }

    /**
     * 视频最小裁剪时长
     *
     * @param selectedMinMs
     */
    public void setSelectedMinMs(long selectedMinMs) {
        this.selectedMinMs = selectedMinMs;
        if (selectedMinMs > 0 && this.durationMs > 0 && sliceTotalLength > 0) {
            //初始化最小裁剪宽度
            minSelectedWidth = (int) (selectedMinMs * 1.0f / this.durationMs * sliceTotalLength);
        }
    }

    public interface SeekBarListener {
        void seekTo(final long seekMs);

        void onSeekStart();

        void onSeekFinished(long seekMs);

        void onSeekEnd();

        void onRangeChanged(final long leftPosition, final long rightPosition, final int index);
    }

    public FunVideoCropSeekBar(Context context) {
        super(context);
        initView(context);
    }

    public FunVideoCropSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FunVideoCropSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FunVideoCropSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * 初始化
     *
     * @param context 渲染的上下文信息
     */
    private void initView(Context context) {
        // Inflates the layout into this view (attachToRoot is true), so the handles, playhead and
        // strip become children whose LayoutParams are RelativeLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_fun_video_crop_seekbar, this, true);
        frameList = view.findViewById(R.id.video_frame_list);
        leftHandle = view.findViewById(R.id.handler_left);
        rightHandle = view.findViewById(R.id.handler_right);
        seekBar = view.findViewById(R.id.mSeekBar);

        handleWidth = ScreenUtils.dp2px(context, 15.0F);

        // Computed from the screen width minus 30dp on each side, not measured. Handle limits
        // therefore match the real width only when the control spans that width.
        totalWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 30.0F) * 2;

        maxRightX = totalWidth - handleWidth;

        handlePadding = ScreenUtils.dp2px(context, 6.0F);
        // Runs once and then removes itself. Later size changes do not update sliceTotalLength or
        // minSelectedWidth.
        frameList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                frameList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //注意：必须在完成视图布局的时候才能获取控件实际的长宽
                sliceTotalLength = frameList.getWidth();
                //初始化最小裁剪宽度
                if (selectedMinMs > 0 && durationMs > 0 && sliceTotalLength > 0) {
                    minSelectedWidth = (int) (selectedMinMs * 1.0f / durationMs * sliceTotalLength);
                }
            }
        });

        // 右侧拉块改为相对父容器左对齐，通过leftMargin定位
        RelativeLayout.LayoutParams rightMarginLayoutParams =
                (RelativeLayout.LayoutParams) rightHandle.getLayoutParams();
        // Clears ALIGN_PARENT_RIGHT and aligns the right handle to the left, so its leftMargin
        // means the same as the left handle's. All range math depends on this.
        rightMarginLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        rightMarginLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rightMarginLayoutParams.leftMargin = totalWidth - handleWidth;
        rightHandle.requestLayout();

        leftHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                // Adds the touch offset to the handle's current x, turning the touch into this
                // layout's coordinates. Every event, including ACTION_UP, moves the handle and
                // reports the range.
                float left = view.getX() + motionEvent.getX();
                moveLeftHandle(left);
                notifyRangeChanged(0);
                // Only ACTION_UP or ACTION_CANCEL ends a drag. dragState makes onSeekStart fire once
                // per drag, and the playhead stays hidden until release.
                if (MotionEvent.ACTION_UP != action && MotionEvent.ACTION_CANCEL != action) {
                    if (dragState == 0) {
                        dragState = 1;
                        seekBar.setVisibility(GONE);
                        if (null != seekListener) {
                            seekListener.onSeekStart();
                        }
                    }
                } else {
                    // On release the playhead is snapped to the new left handle's edge before it
                    // is shown again.
                    if (dragState == 1) {
                        resetSeekBar();
                        dragState = 0;
                        seekBar.setVisibility(VISIBLE);
                        if (null != seekListener) {
                            seekListener.onSeekEnd();
                        }
                    }
                }
                return true;
            }
        });
        rightHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                float viewX = view.getX();
                // Same flow as the left handle, but reports index 1, so listeners can tell which
                // end moved.
                Logger.logDebug("QCS", "viewX->" + viewX);
                float right = viewX + motionEvent.getX();
                moveRightHandle(right);
                notifyRangeChanged(1);
                if (MotionEvent.ACTION_UP != action && MotionEvent.ACTION_CANCEL != action) {
                    if (dragState == 0) {
                        dragState = 1;
                        seekBar.setVisibility(GONE);
                        if (null != seekListener) {
                            seekListener.onSeekStart();
                        }
                    }
                } else {
                    if (dragState == 1) {
                        resetSeekBar();
                        dragState = 0;
                        seekBar.setVisibility(VISIBLE);
                        if (null != seekListener) {
                            seekListener.onSeekEnd();
                        }
                    }
                }
                return true;
            }
        });

        seekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Dragging the playhead seeks on every event. Only ACTION_UP ends the drag and
                // reports the final position through onSeekFinished. Other events just mark
                // dragState as dragging.
                int action = motionEvent.getAction();
                float left = view.getX() + motionEvent.getX();
                long result = moveSeekBar(left);
                if (MotionEvent.ACTION_UP == action) {
                    if (dragState == 1) {
                        dragState = 0;
                        seekBar.setVisibility(VISIBLE);
                        if (null != seekListener) {
                            seekListener.onSeekFinished(result);
                        }
                    }
                } else {
                    if (dragState == 0) {
                        dragState = 1;
                    }
                }
                return true;
            }
        });
    }

    /**
     * 跟随播放进度移动seekbar视图位置
     *
     * @param time 当前播放时间，单位：ms
     */
    public void syncSeekBar(final long time) {
        // Maps the playback time into the track between the handles. Example: a range of
        // 2000–12000 ms, a 400 px track and time 7000 give t = 200 px past the left handle.
        long lengthMs = selectedEndMs - selectedBeginMs;
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftHandle.getLayoutParams();
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightHandle.getLayoutParams();
        // The track length is the pixel gap between the handles minus the left handle's width and
        // the padding. It matches the range computed in moveSeekBar.
        int seekLength = rightParams.leftMargin - leftParams.leftMargin - handleWidth - handlePadding;

        RelativeLayout.LayoutParams seekParams = (RelativeLayout.LayoutParams) seekBar.getLayoutParams();
        // time : lengthMs = t : seekLength
        int t = (int) ((time - selectedBeginMs) * 1.0f / lengthMs * seekLength);
        seekParams.leftMargin = leftParams.leftMargin + handleWidth + t;

        seekBar.requestLayout();
    }

    /**
     * 拖动seekbar，返回此时所指的时间位置，并通过seekTo回调跳转到该位置。
     *
     * @param x 手指所在位置相对本控件的x
     * @return 返回视频播放的位置，单位ms
     */
    private long moveSeekBar(final float x) {
        // Clamps x into [min, max], moves the playhead there, converts the offset back to
        // milliseconds and forwards it through seekTo. The value is returned so the ACTION_UP
        // handler can pass it to onSeekFinished.
        final long lengthMs = (selectedEndMs - selectedBeginMs);
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftHandle.getLayoutParams();
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightHandle.getLayoutParams();
        int seekLength = rightParams.leftMargin - leftParams.leftMargin - handleWidth - handlePadding;

        int min = leftParams.leftMargin + handleWidth;
        final int max = min + seekLength;

        //初始化SeekBar最大最小移动范围
        RelativeLayout.LayoutParams seekParams = (RelativeLayout.LayoutParams) seekBar.getLayoutParams();
        if (x > max) {
            seekParams.leftMargin = max;
        } else if (x < min) {
            seekParams.leftMargin = min;
        } else {
            seekParams.leftMargin = (int) x;
        }
        seekBar.setLayoutParams(seekParams);

        int t = seekParams.leftMargin - (leftParams.leftMargin + handleWidth);
        // Example: begin 2000, a 10000 ms range, seekLength 400 and t 100 give 2000 + 0.25·10000 =
        // 4500 ms.
        long point = selectedBeginMs + (long) ((1.0f * t / seekLength) * lengthMs);
        if (null != seekListener) {
            seekListener.seekTo(point);
        }
        return point;
    }

    /**
     * 移动左侧可操作handle
     *
     * @param x 当前handle的相对sliceSeekBar的x
     */
    private void moveLeftHandle(float x) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftHandle.getLayoutParams();

        // The right-hand limit is checked first, so if the handles are closer than the minimum gap
        // the left one is pushed back from the right handle. A margin computed that way may be
        // negative.
        if (x + leftHandle.getWidth() + minSelectedWidth > rightHandle.getX()) {
            //左侧拉块不要超过rightHandle拉块,同时结束时间起码比开始时间大视频裁剪的最小值
            layoutParams.leftMargin = (int) (rightHandle.getX() - leftHandle.getWidth() - minSelectedWidth);
        } else if (x < 0) {
            //左侧拉块最小值为0
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = (int) x;
        }
        leftHandle.setLayoutParams(layoutParams);
    }

    /**
     * 移动右侧可操作布局
     *
     * @param x 当前handle的相对sliceSeekBar的x
     */
    private void moveRightHandle(float x) {
        // 右侧拉块相对父容器左对齐，通过leftMargin定位
        RelativeLayout.LayoutParams rightLayoutParams =
                (RelativeLayout.LayoutParams) rightHandle.getLayoutParams();
        rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // The lower bound is taken from the left handle's live x plus its width and
        // minSelectedWidth. It is checked before the maxRightX cap, so the gap wins if the two
        // conflict.
        if (x < leftHandle.getX() + leftHandle.getWidth() + minSelectedWidth) {

            //右侧拉块不要小于左侧拉块加上最小裁剪宽度
            rightLayoutParams.leftMargin = (int) (leftHandle.getX() + leftHandle.getWidth() + minSelectedWidth);
        } else if (x + handleWidth > maxRightX) {
            //右侧拉块不超过最大边界
            rightLayoutParams.leftMargin = maxRightX;
        } else {
            rightLayoutParams.leftMargin = (int) x;
        }
        rightHandle.setLayoutParams(rightLayoutParams);
    }

    /**
     * 拖动seekbar滑动过程中，两个拉块操作相关变量变化回调到外部，方便外部业务处理。
     *
     * @param index 0：左侧；1：右侧
     */
    private void notifyRangeChanged(int index) {
        RelativeLayout.LayoutParams rightLayoutParams =
                (RelativeLayout.LayoutParams) rightHandle.getLayoutParams();
        RelativeLayout.LayoutParams leftLayoutParams =
                (RelativeLayout.LayoutParams) leftHandle.getLayoutParams();
        int mLeftX = leftLayoutParams.leftMargin;
        int mRightX = rightLayoutParams.leftMargin;
        Logger.logDebug("QCS", "mLeftX->" + mLeftX);
        Logger.logDebug("QCS", "mRightX->" + mRightX);
        Logger.logDebug("QCS", "mMinSelectedWidth->" + minSelectedWidth);
        Logger.logDebug("QCS", "distance->" + (float) (mRightX - mLeftX - leftHandle.getWidth()));
        Logger.logDebug("QCS", "mSlicesTotalLength->" + sliceTotalLength);

        //确定左侧开始位置和右侧结束位置
        //左侧最小值为0
        float x = (mLeftX * 1.0f / sliceTotalLength);
        // 结束点的位置应该看相对于frameList的位置有多远
        float y = ((mRightX - leftHandle.getWidth()) * 1.0f / sliceTotalLength);
        x = clampFraction(x);
        y = clampFraction(y);
        selectedBeginMs = (long) (x * durationMs);
        selectedEndMs = (long) (y * durationMs);
        Logger.logDebug("QCS", "mSelectedBeginMs->" + selectedBeginMs);
        Logger.logDebug("QCS", "mSelectedEndMs->" + selectedEndMs);
        //如果左侧开始为0，右侧结束点小于最小裁剪宽度，则把结束点位置置为最小裁剪宽度
        if (selectedBeginMs == 0 && selectedEndMs < selectedMinMs) {
            selectedEndMs = selectedMinMs;
        }
        //如果右侧已经处于结尾点，那么左侧起始点最大不大于结束点-最小裁剪宽度
        if (selectedEndMs == durationMs && selectedBeginMs > durationMs - selectedMinMs) {
            selectedBeginMs = durationMs - selectedMinMs;
        }

        // 只有在以上两个条件都不成立的时候，才会需要额外检测下时间间隔是否大于最小裁剪宽度，因为在上面计算已经保证了结束点是大于起始点最小裁剪宽度的
        if (selectedBeginMs > 0 && selectedEndMs < durationMs) {
            long diff = selectedEndMs - selectedBeginMs;
            if (diff < selectedMinMs) {
                diff = selectedMinMs - diff;
                selectedBeginMs -= (diff / 2);
                selectedEndMs += (diff - diff / 2);
                // 起始点小于0不是期望的结果，就需要限制起始点和结束点
                if (selectedBeginMs < 0) {
                    selectedBeginMs = 0;
                    selectedEndMs = selectedMinMs;
                }

                // 结束点大于视频总时长也不是期望的结果，限制点与上面类似
                if (selectedEndMs > durationMs) {
                    selectedBeginMs = durationMs - selectedMinMs;
                    selectedEndMs = durationMs;
                }
            }
        }
        Logger.logDebug("QCS", "after->mSelectedBeginMs->" + selectedBeginMs);
        Logger.logDebug("QCS", "after->mSelectedEndMs->" + selectedEndMs);
        if (seekListener != null) {
            // Reports the millisecond values after all adjustments. These can differ from the
            // handles' pixel positions, which are left unchanged here.
            seekListener.onRangeChanged(selectedBeginMs, selectedEndMs, index);
        }
    }

    /**
     * 拖动结束之后，需要重新更新seekbar，保证左侧最开始
     */
    private void resetSeekBar() {
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftHandle.getLayoutParams();
        RelativeLayout.LayoutParams seekParams = (RelativeLayout.LayoutParams) seekBar.getLayoutParams();
        // Puts the playhead at the start of the selected range, just past the left handle.
        seekParams.leftMargin = leftParams.leftMargin + handleWidth;
        seekBar.requestLayout();
    }

    /**
     * Keeps pixel fractions in [0, 1], so margins past the strip's edges map to 0 or durationMs.
     */
    private float clampFraction(float x) {
        if (x < 0) {
            return 0;
        }
        if (x > 1) {
            return 1;
        }
        return x;
    }
}
