/*
 * Draws a full-view overlay in a fill colour, cuts see-through holes in it for rectangles and
 * rounded rectangles, then paints bitmaps on top. Callers queue shapes with addRect, addRoundRect
 * and addBitmap, set the colour with setFillColor, then call showMask. Nothing is drawn until
 * showMask sets the visible flag and requests a redraw. onDraw reads the two shape lists and the
 * size stored by onSizeChanged, so shapes added after showMask appear only on the next redraw.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LayerMaskView extends View {

    /**
     * One paint is shared by the fill, the holes and the bitmaps; drawMask changes its colour and
     * transfer mode during each pass, so its state at any point depends on the last step that ran.
     */
    private Paint paint;
    /**
     * DST_OUT erases destination pixels wherever the source is drawn, which is how each shape
     * becomes a hole in the fill.
     */
    private PorterDuffXfermode xfermode;

    private int viewWidth,viewHeight;
    private int fillColor;

    /**
     * Hole shapes, punched out of the fill in the order they were added.
     */
    private List<MaskShape> shapes=new ArrayList<>();
    /**
     * Bitmaps drawn after the holes with a normal transfer mode, so they sit on top of both the
     * fill and any holes.
     */
    private List<MaskShape> bitmaps=new ArrayList<>();
    private boolean maskVisible=false;

    public LayerMaskView(Context context) {
        super(context);
        init(context);
    }

    public LayerMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LayerMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LayerMaskView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        // A clickable view consumes the touches it receives, so views under the mask do not get
        // them.
        setClickable(true);
        //设置画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1f);
        xfermode=new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    /**
     * 显示蒙板
     */
    public void showMask(){
        maskVisible=true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(maskVisible){
            drawMask(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH){
        super.onSizeChanged(w, h, oldW, oldH);
        viewWidth=w;
        viewHeight=h;
    }

    private void drawMask(Canvas canvas) {
        //设置图像抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // Drawing into an offscreen layer keeps DST_OUT confined to the fill; restoring the layer
        // at the end composites the fill and its holes onto the existing canvas content as one
        // image.
        int layerId=canvas.saveLayer(0,0,viewWidth,viewHeight,null,Canvas.ALL_SAVE_FLAG);
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // The fill uses the size saved in onSizeChanged; before a size is known both values are 0
        // and the fill is empty.
        canvas.drawRect(new Rect(0,0,viewWidth,viewHeight), paint);
        if (!shapes.isEmpty()) {
            paint.setXfermode(xfermode);
            for (MaskShape shape : shapes) {
                if(shape.type==0) {
                    // addRect leaves radius at 0, so rectangles added that way take the plain
                    // branch.
                    if(shape.radius>0){
                        // The right and bottom edges are left/top plus width/height;
                        // addRoundRect(100, 50, 8, 10, 20) gives a rectangle from (10,20) to
                        // (110,70) with 8-pixel corners.
                        canvas.drawRoundRect(new RectF(shape.left,shape.top,shape.left+shape.width,shape.top+shape.height),shape.radius,shape.radius, paint);
                    }else{
                        canvas.drawRect(new RectF(shape.left,shape.top,shape.left+shape.width,shape.top+shape.height), paint);
                    }
                }else if(shape.type==1){
                    canvas.drawCircle(shape.left,shape.top,shape.radius, paint);
                }
            }
            // The transfer mode is reset here so the bitmaps below draw normally instead of
            // erasing.
            paint.setXfermode(null);
        }

        if (!bitmaps.isEmpty()) {
            for (MaskShape shape : bitmaps) {
                // A null bitmap is skipped instead of drawn.
                if(shape.bitmap==null){
                    continue;
                }

                // The whole bitmap is scaled into the width and height given to addBitmap.
                Rect src=new Rect(0,0,shape.bitmap.getWidth(),shape.bitmap.getHeight());
                RectF dst=new RectF(shape.left,shape.top,shape.left+shape.width,shape.top+shape.height);
                canvas.drawBitmap(shape.bitmap,src,dst, paint);
            }
        }
        canvas.restoreToCount(layerId);
    }

    /**
     * 清除设置的所有形状
     */
    public void clearShapes(){
        // Only the lists are emptied; the current drawing stays until the view is next redrawn.
        shapes.clear();
        bitmaps.clear();
    }

    /**
     * 增加长方形
     * @param width
     * @param height
     * @param left
     * @param top
     */
    public void addRect(int width,int height,int left,int top){
        MaskShape shape=new MaskShape();
        shape.type=0;
        shape.width=width;
        shape.height=height;
        shape.left=left;
        shape.top=top;
        shapes.add(shape);
    }

    /**
     * 增加圆角矩形
     * @param width
     * @param height
     * @param radius
     * @param left
     * @param top
     */
    public void addRoundRect(int width,int height,int radius,int left,int top){
        MaskShape shape=new MaskShape();
        shape.type=0;
        shape.width=width;
        shape.height=height;
        shape.radius=radius;
        shape.left=left;
        shape.top=top;
        shapes.add(shape);
    }

    /**
     * 增加bitmap
     * @param bitmap
     * @param width
     * @param height
     * @param left
     * @param top
     */
    public void addBitmap(Bitmap bitmap,int width,int height,int left,int top){
        MaskShape shape=new MaskShape();
        shape.type=2;
        shape.width=width;
        shape.height=height;
        shape.bitmap=bitmap;
        shape.left=left;
        shape.top=top;
        bitmaps.add(shape);
    }

    /**
     * 蒙板的颜色
     * @param fillColor
     */
    public void setFillColor(int fillColor){
        this.fillColor=fillColor;
    }

    /**
     * One entry for either list; type selects the drawing branch, and left/top are the top-left
     * corner for rectangles and bitmaps.
     */
    private class MaskShape{
        /** 0：矩形，1：圆形，2：bitmap **/
        private int type;
        private int width,height;
        private int radius;
        private int left,top;
        private Bitmap bitmap;
    }
}
