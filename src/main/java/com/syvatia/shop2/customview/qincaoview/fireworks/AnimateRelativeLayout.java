/*
 * Draws one of three overlay animations (falling snow, rising and bursting fireworks, or drifting
 * petals) on top of the layout's children inside dispatchDraw. animate picks the type and builds
 * that type's sprites and handlers. start sets the running flag and, two seconds later, starts a
 * countdown whose end calls stop. While running, each draw pass moves and draws the sprites, then
 * schedules the next frame: snow through a message handler every 16 ms, fireworks and petals
 * through postInvalidateOnAnimation. Stopping makes the paint fade out over later frames, and at
 * alpha 0 drawing ends and pending messages are cleared.
 */
package com.syvatia.shop2.customview.qincaoview.fireworks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.common.CountdownTimer;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * 动画布局
 */
public class AnimateRelativeLayout extends RelativeLayout {

    private Context context;
    /**
     * Set by start and cleared in dispatchDraw once the fade-out reaches alpha 0; no animation is
     * drawn while it is false.
     */
    private boolean running = false;
    /**
     * Set by stop; it blocks every new snowflake, firework and petal, and makes each frame lower
     * alpha by 5.
     */
    private boolean stopping = false;
    /**
     * Layer area for saveLayer, kept equal to the view size by onSizeChanged.
     */
    private RectF bounds;
    private Paint paint;
    /**
     * 0 is snow, 1 is fireworks, and any other value is petals; it stays -1 until animate is
     * called.
     */
    private int animateType = -1;//动画类型
    /**
     * Milliseconds the countdown started by start runs before it calls stop.
     */
    private long duration = 5 * 1000; //动画时长
    private Bitmap snowBitmap;
    private RedrawHandler redrawHandler;
    private int width;
    private int height;
    private ArrayList<Sprite> snowflakes = new ArrayList<>(); //雪花
    /**
     * Time the last snowflake was added, used to space out new flakes.
     */
    private Date lastSnowTime = new Date();

    private ArrayList<Petal> petals;//花瓣
    private Bitmap petalBitmap;

    private ArrayList<Firework> fireworks;//礼花
    private FireworkHandler fireworkHandler;

    public AnimateRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public AnimateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnimateRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AnimateRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * @param animateType 动画类型
     * @param duration    动画时长
     */
    public AnimateRelativeLayout animate(int animateType, long duration) {
        // The duration is updated on every call, but the animation is rebuilt only when the type
        // changes. Pending redraw and firework messages are removed first so the old animation's
        // handlers stop posting frames. Call this before start, because dispatchDraw uses the
        // lists and handlers it creates.
        this.duration = duration;
        if (this.animateType == animateType) return this;
        if (redrawHandler != null) redrawHandler.removeCallbacksAndMessages(null);
        if (fireworkHandler != null) fireworkHandler.removeCallbacksAndMessages(null);
        setAnimate(animateType);
        return this;
    }

    private void setAnimate(int animateType) {
        this.animateType = animateType;
        if (this.animateType == 0) {//雪花
            snowBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_snow);
            redrawHandler = new RedrawHandler();
        } else if (this.animateType == 1) {//礼花
            fireworks = new ArrayList();
            fireworkHandler = new FireworkHandler();
            // Starts with up to three fireworks and tops up again after 50 ms; spawnFireworks adds
            // only the gap between its count and the current list size.
            spawnFireworks(3);
            postDelayed(() -> spawnFireworks(2), 50);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {//花瓣
            petals = new ArrayList<Petal>();
            this.petalBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_flower);
            this.stopping = false;
            // The first batch is spread over the upper half of the screen, so petals are already
            // visible instead of all entering at the top.
            addPetals(15, true);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void start() {
        // Resetting alpha here lets a restart after a finished fade draw at full opacity again.
        this.running = true;
        this.stopping = false;
        this.alpha = 255;
        // The countdown begins only after a 2 s delay, so the visible time is about duration plus
        // 2 s plus the fade.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                new CountdownTimer(duration, new CountdownTimer.CountdownListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        stop();
                    }
                }).start();
            }
        }, 2 * 1000);
    }

    public void stop() {
        // Drawing does not end at once: dispatchDraw lowers alpha by 5 per frame, so from 255 it
        // takes 51 frames to reach 0 and clear running. Only firework messages are cancelled here;
        // snow keeps its redraw loop until the fade ends.
        this.stopping = true;
        if (fireworkHandler != null) fireworkHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first and the animation is painted over them, all inside a layer
        // limited to the view bounds that the restore at the end closes.
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        if (this.running) {//渲染动画
            if (this.stopping) {
                this.alpha -= 5;
                if (this.alpha < 0) {
                    this.alpha = 0;
                }
                this.paint.setAlpha(this.alpha);
            } else {
                this.paint.setAlpha(255);
            }
            // The frame that reaches alpha 0 still draws once, fully transparent, before running
            // stays false for later passes.
            if (this.alpha == 0) {
                this.running = false;
                if (redrawHandler != null) redrawHandler.removeCallbacksAndMessages(null);
                if (fireworkHandler != null) fireworkHandler.removeCallbacksAndMessages(null);
            }
            if (this.animateType == 0) {
                drawSnow(canvas);
            } else if (this.animateType == 1) {
                drawFireworks(canvas);
            } else {
                drawPetals(canvas);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // A zero dimension leaves bounds as they were, so the layer keeps its last set size.
        if (this.width == 0 || this.height == 0) return;
        updateBounds(w, h);
    }

    private void init(Context context) {
        this.context = context;
        this.bounds = new RectF();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(1.0f);
    }

    private int alpha = 255;

    /**
     * 渲染雪花
     *
     * @param canvas
     */
    private void drawSnow(Canvas canvas) {
        // At most one new flake is added per frame; then each flake falls and is either drawn or
        // removed through the iterator.
        spawnSnowflake();
        //更新雪花
        Iterator<Sprite> iter = snowflakes.iterator();
        while (iter.hasNext()) {
            Sprite snowflake = iter.next();
            updateSnowflake(canvas, snowflake, iter);
        }
        if (snowflakes.isEmpty()) {
            if (redrawHandler != null) redrawHandler.removeCallbacksAndMessages(null);
        }
        // The delay is 16 ms (1000 / 60 cast to int), and the handler's invalidate leads to the
        // next dispatchDraw and so back into this method.
        redrawHandler.sendEmptyMessageDelayed(1, (int) (1000 / 60f));
    }

    private void drawFireworks(Canvas canvas) {
        int finishCount = 0;
        // Walks backwards so that removing a finished firework does not skip the next one.
        for (int i = fireworks.size() - 1; i >= 0; i--) {
            Firework firework = fireworks.get(i);
            firework.draw(canvas, paint);
            if (firework.isFinished()) {
                fireworks.remove(i);
                finishCount++;
            }
        }
        if (!fireworks.isEmpty()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        // Every frame posts a refill message for 300 ms later. arg1 is the number finished this
        // frame, or 5 when none finished, which fills the list up to five; for example, with 2
        // fireworks left, arg1 5 adds 3.
        if (finishCount > 0) {
            Message message = new Message();
            message.what = 1;
            message.arg1 = finishCount;
            fireworkHandler.sendMessageDelayed(message, 300);
        } else {
            Message message = new Message();
            message.what = 1;
            message.arg1 = 5;
            fireworkHandler.sendMessageDelayed(message, 300);
        }
    }

    private void drawPetals(Canvas canvas) {
        int finishCount = 0;
        for (int i = petals.size() - 1; i >= 0; i--) {
            Petal petal = petals.get(i);
            petal.draw(canvas, paint);
            if (petal.dead) {
                petals.remove(i);
                finishCount++;
            }
        }
        if (!petals.isEmpty()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        // Each dead petal is replaced by one new petal entering at the top (y 0). Once stopping
        // blocks spawning, the list drains and the frame requests stop when it is empty.
        if (finishCount > 0) {
            spawnPetals(finishCount);
        }
    }

    private void updateBounds(int w, int h) {
        bounds.set(0, 0, w, h);
    }

    /**
     * 雪花跟新
     *
     * @param canvas
     * @param snowflake
     * @param iter
     */
    private void updateSnowflake(Canvas canvas, Sprite snowflake, Iterator<Sprite> iter) {
        // Larger flakes fall faster: a size 12 flake moves 4 px per frame (integer division by 3).
        // Flakes below the view height are dropped.
        snowflake.offsetY += (snowflake.size / 3);
        if (snowflake.offsetY > height) {
            iter.remove();
        } else {
            snowflake.draw(canvas, paint, snowBitmap);
        }
    }

    //生成雪花
    private void spawnSnowflake() {
        if (stopping) return;
        Date now = new Date();
        // Adds a flake when the milliseconds since the last one exceed the flake count minus the
        // current minute of the hour, so the gap grows as more flakes exist; the list is capped at
        // 1000.
        if (now.getTime() - lastSnowTime.getTime() > snowflakes.size() - now.getMinutes()) {
            if (snowflakes.size() < 1000) {
                // Size is 5 to 14 px, and x falls between 1 and the view width.
                int size = (int) ((Math.random() * 10.0d) + 5.0d);
                Sprite snowflake = new Sprite(size);
                snowflake.offsetX = ((int) (Math.random() * ((double) width))) + 1;
                snowflakes.add(snowflake);
                this.lastSnowTime = now;
            }
        }
    }

    private void spawnPetals(int count) {
        addPetals(count, false);
    }

    //生成礼花
    private void spawnFireworks(int count) {
        if (stopping) return;
        // Adds count minus current size fireworks, and only while fewer than five exist; a count
        // at or below the size adds none. Each starts at the screen bottom with x kept 20 dp away
        // from both screen edges.
        if (this.fireworks.size() < 5) {
            int missing = count - this.fireworks.size();
            for (int i = 0; i < missing; i++) {
                this.fireworks.add(new Firework(context, ScreenUtils.dp2px(context, 20) + ((int) (Math.random() * ((double) (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 40)))))
                        , ScreenUtils.getScreenHeight(context)));
            }
        }
    }

    private void addPetals(int count, boolean animationStart) {
        if (stopping) return;
        for (int i = 0; i < count; i++) {
            int x = ScreenUtils.dp2px(context, 20) + ((int) (Math.random() * ((double) (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 40)))));
            int y = 0;
            if (animationStart) {
                // Only the first batch gets a random height in the top half of the screen;
                // replacements start at 0.
                y = (int) (Math.random() * (double) ScreenUtils.getScreenHeight(context) / 2.0);
            }
            petals.add(new Petal(context, this.petalBitmap, x, y));
        }
    }

    //雪花刷新Handler
    private class RedrawHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 only invalidates; drawSnow itself queues the next message, so the loop
            // continues only while snow frames are drawn.
            if (msg.what == 1) {
                AnimateRelativeLayout.this.invalidate();
            }
        }
    }

    private class FireworkHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // arg1 carries the count passed to spawnFireworks, and a redraw is requested only
                // if any firework is still in the list.
                int finishCount = msg.arg1;
                spawnFireworks(finishCount);
                if (!fireworks.isEmpty()) {
                    ViewCompat.postInvalidateOnAnimation(AnimateRelativeLayout.this);
                }
            }
        }
    }
}
