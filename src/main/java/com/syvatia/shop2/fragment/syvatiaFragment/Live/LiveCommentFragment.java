/*
 * Shows a comment-entry dialog for a live room over a full-size empty view; tapping that view or
 * cancelling the dialog removes the fragment through a back-stack transaction. onCreateView
 * inflates and binds the layout, then builds the dialog from the text and mode flags set earlier
 * through setCommentText and setModes. A global-layout listener compares the visible window frame
 * with the screen height to detect the soft keyboard, posts a softkey LiveAudienceEvent on the
 * EventBus and tells the dialog. Sent text and notice deletion go out through the CommentListener
 * set with setCommentListener.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.Live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aliyun.svideo.common.utils.DensityUtils;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunAtActivity;
import com.syvatia.shop2.event.live.LiveAudienceEvent;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveEditCommentDialog;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class LiveCommentFragment extends Fragment {

    @Bind(R.id.mEmptyView) View mEmptyView;

    private Context context;
    private LiveEditCommentDialog commentDialog;
    private String commentText;
    /**
     * Set by showCommentDialog. When it is already true as the view is created, initView opens the
     * dialog 500 ms later, and nothing in this class clears it, so each later view recreation
     * opens the dialog again.
     */
    boolean shouldShowOnCreate = false;
    private boolean isNotice = false;
    private boolean isChatMode = false;
    /**
     * Holds the last keyboard state seen by layoutListener, so each show or hide transition is
     * acted on once rather than on every layout pass.
     */
    private boolean softKeyShown = false;
    View rootView;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                // The keyboard height is the screen height minus the bottom of the visible frame.
                // On a 1920 px screen with a frame ending at 1100 it is 820, which passes the
                // quarter-screen test of 480 and counts as shown.
                int softKeyHeight = ScreenUtils.getScreenHeight(context) - rect.bottom;
                if (softKeyHeight >= ScreenUtils.getScreenHeight(context) / 4.0F) {
                    if (!softKeyShown) {
                        if (isNotice) {
                            // The reported height adds 99 dp to the keyboard height in notice mode
                            // and 55 dp otherwise.
                            EventBus.getDefault().post(new LiveAudienceEvent("softkey", true,softKeyHeight+ DensityUtils.dip2px(getContext(),99),0));
                        } else {
                            EventBus.getDefault().post(new LiveAudienceEvent("softkey", true,softKeyHeight+ DensityUtils.dip2px(getContext(),55),0));
                        }
                        softKeyShown = true;
                        commentDialog.setSoftInput(true);
                    }
                } else {
                    // Hiding only updates the dialog; the keyboard-hidden event is posted from
                    // onCancel instead.
                    if (softKeyShown) {
                        commentDialog.setSoftInput(false);
                        softKeyShown = false;
                    }
                }
            }

    };

    public LiveCommentFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_comment, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // All setup runs in one try block, so an exception is logged and every later step,
        // including adding layoutListener, is skipped.
        try {
            context = getContext();
            mEmptyView.setOnClickListener(v -> {
                closeFragment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            commentDialog = new LiveEditCommentDialog(getActivity());
            commentDialog.setNotice(this.isNotice);
            String initMessage = "initUI: i" + isNotice;
            // The settings are applied in order, so notice mode wins: its hint replaces both the
            // default and chat hints, and its limit of 30 replaces 20.
            commentDialog.getEditCommentView().setMaxNumber(20);
            commentDialog.getEditCommentView().mEditInput.setHint("给主播说点啥");
            if (isChatMode == true){
                commentDialog.getEditCommentView().mEditInput.setHint("聊点什么");
            }
            if (isNotice) {
                commentDialog.getEditCommentView().mEditInput.setHint("请填写通知内容");
                commentDialog.getEditCommentView().setMaxNumber(30);
            }
            commentDialog.getEditCommentView().mEditInput.setText(commentText);
            commentDialog.getEditCommentView().showNotice(this.isNotice);
            commentDialog.setOnEditViewClickListener(new LiveEditCommentDialog.OnEditViewClickListener() {
                @Override
                public void onSend(Context context, View view, String content, Map<String, String> extras) {
                    // The input is cleared before forwarding; content already holds the sent text,
                    // and nothing is passed on when no listener is set.
                    commentDialog.getEditCommentView().mEditInput.setText("");
                    if (listener != null) {
                        listener.onSend(context, view, content, extras);
                    }
                }

                @Override
                public void onFinish(Context context, View view, String content, Map<String, String> extras) {

                }

                @Override
                public void onCancel() {
                    // A softkey event with false and height 0 is posted before the fragment
                    // removes itself, since layoutListener posts nothing when the keyboard hides.
                    EventBus.getDefault().post(new LiveAudienceEvent("softkey", false, 0,1));
                    closeFragment();
                }

                @Override
                public void onClickAtView(Context context, View view) {
                    startFunAtActivity();
                }

                @Override
                public void onDeleteNotic() {
                    if (listener != null) {
                        listener.onDeleteNotice();
                    }
                }
            });
            // Added once per created view; onDestroyView removes it from the same rootView.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            if (shouldShowOnCreate && commentDialog != null) {
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (commentDialog != null) {
                            commentDialog.show(0);
                        }
                    }
                }, 500);
            }
        } catch (Exception e) {
            Logger.logDebug("QCS", "异常->" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind runs the generated binder's unbind, which sets mEmptyView back to
        // null.
        ButterKnife.unbind(this);
    }

    /**
     * Only initView reads this text, so it must be set before the view is created to appear in the
     * input.
     */
    public void setCommentText(String text) {
        this.commentText = text;
    }

    /**
     * Before the view exists, commentDialog is null and only the flag is set, so initView opens
     * the dialog later. Once the view exists, the dialog opens 500 ms after this call.
     */
    public void showCommentDialog() {
        shouldShowOnCreate = true;
        if (commentDialog != null) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    commentDialog.show(0);
                }
            }, 500);
        }
    }

    /**
     * Like setCommentText, these flags are read only in initView, so they apply to views created
     * after this call.
     */
    public void setModes(boolean isNotice, boolean isChatMode) {
        this.isNotice = isNotice;
        this.isChatMode = isChatMode;
    }

    public void setCommentListener(CommentListener listener) {
        this.listener = listener;
    }

    private void startFunAtActivity() {
        Intent intent = new Intent(context, FunAtActivity.class);
        // The screen is started through the host activity with request code 1003, so its result is
        // delivered to the activity's onActivityResult, not to this fragment.
        getActivity().startActivityForResult(intent, 1003);
    }

    public CommentListener listener;

    /**
     * The removal is added to the back stack, so pressing back reverses it and shows the fragment
     * again. Committing with state loss allowed lets this run even after the activity has saved
     * its state.
     */
    private void closeFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(null);
        transaction.remove(this);
        transaction.commitAllowingStateLoss();
    }

    public interface CommentListener {
        void onSend(Context context, View view, String content, Map<String, String> params);

        void onDeleteNotice();
    }

    /**
     * Each lifecycle override here calls super and then reports the event to the SensorsData
     * auto-tracking helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
}
