/*
 * Shows a comment input in a dialog docked at the bottom, across the full screen width, that holds
 * an EditCommentView. The dialog switches between the soft keyboard (input mode 0) and an emoji
 * panel (input mode 1). setInputMode picks the mode, sets up the window and panels, and then shows
 * the dialog. The host reports keyboard changes through setSoftKeyboardVisible; once the dialog is
 * shown, a hidden keyboard with the emoji panel gone closes it. Events from the edit view go
 * through an inner listener, which may toggle the keyboard or cancel first and then forwards them
 * to the CommentListener.
 */
package com.syvatia.shop2.customview.qincaoview;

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
import com.syvatia.shop2.customview.qincaoview.fun.EditCommentView;
import com.syvatia.shop2.event.live.LiveAudienceEvent;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class CommentDialog extends Dialog {
    private Activity activity;
    private Context context;
    /**
     * Only setSoftKeyboardVisible sets this flag. The toggle calls below act on it, so a wrong
     * value would show the keyboard where it should hide it.
     */
    public boolean softKeyboardVisible = false;
    /**
     * 0 means keyboard input and 1 means the emoji panel; setInputMode and the face and keyboard
     * clicks change it.
     */
    private int inputMode = 0;

    public interface CommentListener {
        void onFinish(Context context, View view, String content, Map<String,String> atData);
        void onSend(Context context, View view, String content, Map<String,String> atData);
        void onClickAtView(Context context, View view);
        void onCancel();
    }

    private CommentListener commentListener;
    private EditCommentView editView;

    public CommentDialog(Activity context) {
        super(context, R.style.comment_softInput_dialog);
        this.activity = context;
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_comment, null);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The screen width, together with the zero margin and zero decor padding below, lets the
        // content reach both screen edges.
        params.width = ScreenUtils.getScreenWidth(context);
        params.horizontalMargin = 0;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setGravity(Gravity.BOTTOM);
        editView = view.findViewById(R.id.mEditCommentView);
        editView.setOnEditCommentViewListener(new CommentViewListener());

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // This runs on cancel() but not on a plain dismiss(), so shown stays true after a
                // dismiss.
                shown = false;
                if (softKeyboardVisible) {
                    // toggleSoftInput flips the keyboard, so it is only called while the keyboard
                    // is recorded as visible; otherwise it would open the keyboard.
                    toggleSoftInput2(context);
                }
                if (commentListener != null) {
                    commentListener.onCancel();
                }
            }
        });

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                shown = true;
            }
        });
    }

    public int getInputMode() {
        return inputMode;
    }

    public void setSoftKeyboardVisible(boolean visible) {
        // Repeated reports of the same state are ignored.
        if (softKeyboardVisible == visible) {
            return;
        }
        softKeyboardVisible = visible;
        // Before the dialog has been shown, only the flag changes and no view is touched.
        if (!shown) {
            return;
        }
        // A view that the edit view has queued gets its queued visibility now that the keyboard
        // has changed. If that view is the emoji panel, a LiveAudienceEvent carrying 212 dp
        // converted to pixels is posted first.
        if (editView != null && editView.pendingView != null) {
            if (editView.pendingView == editView.emojiView) {
                EventBus.getDefault().post(new LiveAudienceEvent("softkey", true, DensityUtils.dip2px(activity, 212),2));
            }
            editView.pendingView.setVisibility(editView.pendingVisibility);
            editView.pendingView = null;
        }

        // The keyboard went away and no emoji panel took its place, so the dialog closes. The flag
        // is already false, so the cancel listener does not toggle the keyboard again.
        if (!visible && editView != null) {
            if (editView.emojiView.getVisibility() == View.GONE) {
                cancel();
            }
        }
    }

    public void setCommentListener(CommentListener listener) {
        this.commentListener = listener;
    }

    public EditCommentView getEditView() {
        return editView;
    }

    private class CommentViewListener implements EditCommentView.EditCommentListener {

        @Override
        public void onFinish(Context context, View view) {
            // The text and at-data are read after cancel(); they come from the edit view, which
            // the dialog keeps after it closes.
            cancel();
            if (commentListener != null) {
                commentListener.onFinish(context, view, editView.editInput.getText().toString(), editView.getAtData());
            }
        }

        @Override
        public void onSend(Context context, View view, String content, Map<String,String> atData) {
            if (commentListener != null) {
                commentListener.onSend(context, view, content, atData);
            }
        }

        @Override
        public void onClickAtView(Context context, View view) {
            // In keyboard mode, tapping the at view closes the dialog; in emoji mode it stays
            // open.
            if (inputMode == 0) {
                cancel();
            }
            if (commentListener != null) {
                commentListener.onClickAtView(context, view);
            }
        }

        @Override
        public void onUpdateTextLenght(int current, int all) {
        }

        @Override
        public void onClickFaceView(Context context, View view) {
            // Hides the keyboard, if it is up, so the emoji panel can take its place.
            if (softKeyboardVisible) {
                toggleSoftInput2(context);
            }
            inputMode = 1;
        }

        @Override
        public void onClickKeyboardView(Context context, View view) {
            if (!softKeyboardVisible) {
                toggleSoftInput2(context);
            }
            inputMode = 0;
        }

        @Override
        public void onTouchEditView(Context context, EditText v) {
            if (!softKeyboardVisible) {
                toggleSoftInput2(context);
            }
            inputMode = 0;
        }
    }

    /**
     * This is the method that shows the dialog: it calls super.show() after setting up the chosen
     * mode. Mode 0 asks for a visible keyboard with pan resizing, hides the emoji panel and
     * focuses the input. Mode 1 keeps the keyboard hidden, shows the emoji panel and swaps the
     * face button for the keyboard button. Any other value only resets the edit view's input state
     * and then shows the dialog.
     */
    public void setInputMode(final int inputMode) {
        this.inputMode = inputMode;
        editView.resetInputState();
        if (inputMode == 0) {
            if (this.getWindow() != null) {
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
            editView.emojiView.setVisibility(View.GONE);
            editView.editInput.requestFocus();
        } else if (inputMode == 1) {
            if (this.getWindow() != null) {
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
            editView.emojiView.setVisibility(View.VISIBLE);
            editView.editInput.clearFocus();
            editView.faceLayout.setVisibility(View.GONE);
            editView.keyboardLayout.setVisibility(View.VISIBLE);
            // The input gets focus back 500 ms later, after it was cleared above while the
            // keyboard stayed hidden.
            editView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editView.editInput.requestFocus();
                }
            }, 500);
        }
        super.show();
    }
    /**
     * The show listener sets this to true, and the cancel listener sets it back to false.
     */
    private boolean shown = false;

    /**
     * Toggling with HIDE_NOT_ALWAYS flips the keyboard's current state, so callers check
     * softKeyboardVisible before calling it.
     */
    public void toggleSoftInput2(Context context) {
        InputMethodManager imm =  (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
