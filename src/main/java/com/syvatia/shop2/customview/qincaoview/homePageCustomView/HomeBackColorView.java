/*
 * Paints a diagonal two-color linear gradient over a rectangle sized to the whole display, not to
 * the view's own bounds. The display size is read once at construction. The gradient shader is
 * built on first draw and then reused, and setGradient replaces it and requests a redraw.
 */
package com.syvatia.shop2.customview.qincaoview.homePageCustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class HomeBackColorView extends View {
    private int height = 0;
    private int width = 0;
    /**
     * Start and end default to the same value, so until setGradient is called the fill is one flat
     * color.
     */
    private int startColor = 0xFF005950;
    private int endColor = 0xFF005950;
    private Paint mPaint;

    public HomeBackColorView(Context context) {
        super(context);
        initData(context);
    }

    public HomeBackColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }
    private void initData(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
    }

    private LinearGradient mLinearGradient ;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mPaint == null){
            mPaint = new Paint();
        }
        // Built only once, so later draws reuse it; changing the color fields alone shows nothing
        // unless setGradient rebuilds the shader.
        if(mLinearGradient == null){
            mLinearGradient = new LinearGradient(0,0,width,height,startColor,endColor, Shader.TileMode.MIRROR);
        }
        mPaint.setShader(mLinearGradient);
        canvas.drawRect(0,0,width,height,mPaint);
    }
    public void setGradient(int _startColor,int _endColor) {
        this.startColor = _startColor;
        this.endColor = _endColor;
        this.mLinearGradient = new LinearGradient(0,0,width,height,_startColor,_endColor, Shader.TileMode.MIRROR);
        this.invalidate();
    }
}
