/*
 * Hosts a LiveEditCommentView in a full-width dialog pinned to the bottom of the screen and keeps
 * the soft keyboard and emoji panel in step with it. Outside code reports keyboard visibility
 * through setSoftInput. While the dialog is shown, that method restores the view's cached child,
 * posts a softkey EventBus event with the emoji panel height, and cancels the dialog once keyboard
 * and emoji panel are both gone. show(status) picks keyboard or emoji mode. The inner listener
 * turns the view's taps into keyboard toggles and status changes before forwarding them to
 * OnEditViewClickListener.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.aliyun.svideo.common.utils.DensityUtils;
import com.syvatia.shop2.R;
import com.syvatia.shop2.event.live.LiveAudienceEvent;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class LiveEditCommentDialog extends Dialog {
    private Activity activity;
    private Context context;

    private LiveEditCommentView mEditCommentView;

    public boolean isSoftInput = false;     //是否弹出软键盘
    private int status = 0;                 //软键盘状态，0弹出键盘，1弹出表情盘

    private OnEditViewClickListener mListener;

    /**
     * True between show and cancel. setSoftInput only reacts while it is true, so keyboard changes
     * reported before showing or after cancelling leave the view untouched.
     */
    private boolean locked = false;        //是否锁定

    /**
     * Selects the emoji panel height sent in the softkey event: 256 dp when true, 212 dp
     * otherwise.
     */
    private boolean isNotice = false;

    public LiveEditCommentDialog(Activity context) {
        super(context, R.style.comment_softInput_dialog);
        this.activity = context;
        this.context = context;
        initUI();
    }

    private void initUI() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_edit_comment, null);
        setContentView(view);

        // Width is set to the full screen width and the decor padding is removed, so the
        // transparent dialog spans edge to edge and sits flush with the bottom.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        int width = ScreenUtils.getScreenWidth(context);
        params.width = width;
        params.horizontalMargin = 0;
        this.getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setGravity(Gravity.BOTTOM);

        mEditCommentView = view.findViewById(R.id.mEditCommentView);
        mEditCommentView.setOnEditCommentViewListener(new OnEditCommentViewClickListener());

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                locked = false;
                // toggleSoftInput flips the keyboard's state, so it is called only when the
                // keyboard is recorded as up, which makes the toggle close it.
                if (isSoftInput)
                    toggleSoftInput(context);
                if (mListener != null)
                    mListener.onCancel();
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                locked = true;
            }
        });
    }

    public LiveEditCommentView getEditCommentView() {
        return mEditCommentView;
    }

    public int getStatus() {
        return status;
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }

    public void setOnEditViewClickListener(OnEditViewClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置键盘是否已经弹出，并作出相应处理。这里处理高度差和切换子View
     */
    public void setSoftInput(boolean isSoftInput) {
        // Repeated reports of the same state are ignored, so each change is handled once.
        if (this.isSoftInput != isSoftInput) {
            this.isSoftInput = isSoftInput;
            if (locked && mEditCommentView != null) {
                if (mEditCommentView.mCacheView != null) {
                    // When the emoji panel is the cached view, the event carries its height
                    // converted to pixels for this activity.
                    if (mEditCommentView.mCacheView == mEditCommentView.mEmojiView) {
                        if (isNotice) {
                            EventBus.getDefault().post(new LiveAudienceEvent("softkey",
                                    true, DensityUtils.dip2px(activity, 256), 2));
                        } else {
                            EventBus.getDefault().post(new LiveAudienceEvent("softkey",
                                    true, DensityUtils.dip2px(activity, 212), 2));
                        }
                    }
                    mEditCommentView.mCacheView.setVisibility(mEditCommentView.mCacheVisible);
                    // The cache is cleared after its visibility is restored, so the saved state is
                    // applied just once.
                    mEditCommentView.mCacheView = null;
                }
                // 底部菜单栏是否已经消失（键盘全部消失），若消失则dialog跟着消失
                if (!isSoftInput && mEditCommentView != null && mEditCommentView.mEmojiView.getVisibility() == View.GONE) {
                    cancel();
                }
            }
        }

    }

    public void showNotice(boolean isNotice) {
        mEditCommentView.showNotice(isNotice);
    }

    public void show(int status) {
        this.status = status;
        mEditCommentView.restoreUI();
        // Status 0 is keyboard mode and 1 is emoji mode. Any other value only restores the UI and
        // shows the dialog.
        if (status == 0) {
            mEditCommentView.mEmojiView.setVisibility(View.GONE);
            mEditCommentView.mEditInput.requestFocus();
        } else if (status == 1) {
            mEditCommentView.mEmojiView.setVisibility(View.VISIBLE);
            mEditCommentView.mEditInput.clearFocus();
            mEditCommentView.mLayoutFace.setVisibility(View.GONE);
            mEditCommentView.mLayoutKeyboard.setVisibility(View.VISIBLE);
            // Focus is cleared first and given back 500 ms later. The null checks cover the view
            // being gone by then.
            mEditCommentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mEditCommentView != null && mEditCommentView.mEditInput != null) {
                        mEditCommentView.mEditInput.requestFocus();
                    }
                }
            }, 500);
        }
        super.show();
    }

    /***启动或关闭软键盘***/
    public void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With HIDE_NOT_ALWAYS the toggle does not hide a keyboard that was shown with
        // SHOW_FORCED.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /***回调接口***/
    public interface OnEditViewClickListener {
        void onClickAtView(Context context, View view);

        void onFinish(Context context, View view, String contentEditView, Map<String, String> mapAtEditView);

        void onSend(Context context, View view, String strContent, Map<String, String> mapAt);

        void onCancel();

        void onDeleteNotic();
    }

    /***回调接口实现类***/
    private class OnEditCommentViewClickListener implements LiveEditCommentView.OnEditCommentViewListener {
        @Override
        public void onClickAtView(Context context, View view) {
            // In keyboard mode the dialog closes before the @ tap is forwarded.
            if (status == 0) {
                cancel();
            }
            if (mListener != null) {
                mListener.onClickAtView(context, view);
            }
        }

        @Override
        public void onClickFaceView(Context context, View view) {
            // Hides the keyboard if it is up and switches to emoji mode. The new status is what
            // getStatus returns.
            if (isSoftInput) {
                toggleSoftInput(context);
            }
            status = 1;
        }

        @Override
        public void onClickKeyboardView(Context context, View view) {
            // Toggles only when the keyboard is recorded as down, so the toggle brings it up
            // rather than closing it.
            if (!isSoftInput) {
                toggleSoftInput(context);
            }
            status = 0;
        }

        @Override
        public void onTouchEditView(Context context, EditText mEditInput) {
            if (!isSoftInput) {
                toggleSoftInput(context);
            }
            status = 0;
        }

        @Override
        public void onFinish(Context context, View view) {
            // The dialog is cancelled first, then the listener gets the input's current text and
            // the view's @ data.
            cancel();
            if (mListener != null)
                mListener.onFinish(context, view, mEditCommentView.mEditInput.getText().toString(), mEditCommentView.getAtData());
        }

        @Override
        public void onSend(Context context, View view, String strContent, Map<String, String> mapAt) {
            if (mListener != null)
                mListener.onSend(context, view, strContent, mapAt);

        }

        @Override
        public void onDeletNotic() {
            if (mListener != null) {
                mListener.onDeleteNotic();
            }
        }

        @Override
        public void onUpdateTextLenght(int start, int end) {
        }

    }
}
