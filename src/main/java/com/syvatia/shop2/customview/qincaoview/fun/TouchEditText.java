/*
 * EditText that reports the start of each touch to an optional listener and passes soft-keyboard
 * input through a wrapper, so key handling can be intercepted. DeleteKeyInputConnection turns a
 * one-character backspace into real DEL key events. A listener set with setSoftKeyListener
 * therefore also sees deletes that arrive as deleteSurroundingText, and it can block any key sent
 * through the connection.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class TouchEditText extends AppCompatEditText {
    private OnTouchEventListener touchEventListener;
    private OnKeyListener softKeyListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN triggers the listener, and every event still goes to super, so normal
        // focus and cursor handling continue.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchEventListener != null) {
                touchEventListener.onTouchDown();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        return new DeleteKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }


    private class DeleteKeyInputConnection extends InputConnectionWrapper {
        public DeleteKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a one-character delete before the cursor is converted: (1,0) becomes DEL down
            // and up, while (2,0) or (0,1) reach the editor unchanged.
            if (beforeLength == 1 && afterLength == 0) {
									// && stops early: if the down event is rejected, the up event
									// is never sent.
									boolean isSuccess =  sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
									sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_DEL));

                //按下和抬起删除键事件都发送成功时返回true，否则返回false
									return isSuccess;
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // 按键先交给softKeyListener处理，其返回false时拦截该按键事件
            if (softKeyListener!= null && !softKeyListener.onKey(TouchEditText.this,event.getKeyCode(), event)) {
                return false;
            }
            return super.sendKeyEvent(event);
        }
    }

    /**
     * Callback for ACTION_DOWN on this field, set through setOnTouchEventListener.
     */
    public interface OnTouchEventListener {
        void onTouchDown();
    }

    public TouchEditText(Context context) {
        super(context);
    }

    public TouchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        this.touchEventListener = listener;
    }

    public void setSoftKeyListener(OnKeyListener listener){
        this.softKeyListener = listener;
    }
}
