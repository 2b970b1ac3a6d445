/*
 * Animates one falling petal image. The constructor scales the given bitmap to 30dp wide times a
 * random factor from 0.5 to 1, picks a random start angle and a left or right drift, and reads the
 * screen size. Each draw call moves the petal down 3 px and sideways 1 px. It marks the petal dead
 * once it leaves the screen, and otherwise turns it half a degree and paints it at the new spot.
 */
package com.syvatia.shop2.customview.qincaoview.fireworks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

public class Petal {

    float x; //x坐标
    float y; //y坐标
    public boolean dead = false;// 花瓣消亡的标识

    private Bitmap petalBitmap; //花瓣图片
    private int direction = 0; //花瓣飘落角度的标识 向左为1，向右为0
    private float angle = 0; //花瓣偏转角度
    int screenHeight; //屏幕高度
    int screenWidth; //屏幕宽度

    Petal(Context context, Bitmap bitmap, float x, float y) {
        this.x = x;
        this.y = y;

        //取30dp的值为宽度， 按比例缩放图片，生成花瓣
        int destWidth = ScreenUtils.dp2px(context, 30);
        // Keeps the source aspect ratio, e.g. a 60x90 bitmap with 30dp equal to 90 px gives
        // destHeight 135.
        int destHeight = (int) (destWidth * 1.0f * (bitmap.getHeight() * 1.0f / bitmap.getWidth()));

        //通过缩放比, 设置图片的大小, 返回缩放后的图片
        float scaleWidth = (float) destWidth / bitmap.getWidth();
        float scaleHeight = (float) destHeight / bitmap.getHeight();
        // One shared ratio on both axes keeps the shape while varying petal size.
        float ratio = MathUtils.randomRange(0.5f, 1);
        angle = MathUtils.randomRange(0, 360);

        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth * ratio, scaleHeight * ratio);

        //通过创建图片的方法, 生成缩放后的图片
        this.petalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        direction = Math.random() < 0.5 ? 0 : 1;
        screenHeight = ScreenUtils.getScreenHeight(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    //根据屏幕大小, 坐标移动, 旋转角度
    private void drawPetal(Canvas canvas, Paint paint) {
        y = y + 3;
        if (direction == 0) {
            x = x + 1;
        } else {
            x = x - 1;
        }
        // The left test subtracts the bitmap width, so a petal dies only when fully past the left
        // edge, while the right and bottom tests end it as soon as its top-left corner reaches
        // that edge.
        if (y >= screenHeight || x <= -petalBitmap.getWidth() || x >= screenWidth) {
            dead = true;
            return;
        }
        angle = angle + 0.5f;
        Matrix matrix = new Matrix();
        // Rotating about the bitmap centre before translating makes the petal spin in place rather
        // than swing around its corner.
        matrix.postRotate(angle, petalBitmap.getWidth() / 2, petalBitmap.getHeight() / 2);
        matrix.postTranslate(x, y);

        //绘制图片
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(petalBitmap, matrix, paint);
    }

    boolean isDead() {
        return dead;
    }

    void draw(Canvas canvas, Paint paint) {
        drawPetal(canvas, paint);
    }
}
