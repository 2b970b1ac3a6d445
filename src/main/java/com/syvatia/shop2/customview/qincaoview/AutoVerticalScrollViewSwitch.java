/*
 * A ViewSwitcher that rotates notices vertically: each setData call fills the hidden child with a
 * notice and moves it in while the current child moves out. The two NoticeView children come from
 * makeView through the factory, and both animations are built once in initView and reused;
 * resetAnimations restores them if other code replaced them. Each animation lasts one second with
 * an accelerating interpolator and moves its child by the switcher's full height through a Camera
 * translation.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ViewSwitcher;

import com.syvatia.shop2.model.syvatiaBean.homeBean.NoticeBean;

public class AutoVerticalScrollViewSwitch extends ViewSwitcher implements ViewSwitcher.ViewFactory
{ 
    private Context context;
   
    private VerticalScrollAnimation inAnimation;
   
    private VerticalScrollAnimation outAnimation; 
   
    public AutoVerticalScrollViewSwitch(Context context){
        super(context);
        this.context = context;
        initView();
    }
   
    /*
     * 构造函数，通过继承ViewSwitcher，添加到这个Switch中的两个View可以动
     */
    public AutoVerticalScrollViewSwitch(Context context, AttributeSet attrs){
    	/*
	     * super(context):构造函数，通过继承ViewSwitcher，添加到这个Switch中的两个View可以动
	     * context：直到当前View的环境
	     */
        super(context, attrs);
        // The context is stored before initView because makeView, which the factory calls, needs
        // it to build the NoticeView children.
        this.context = context;
        initView();
    }
   
    /*
     * 添加动画
     */
    private VerticalScrollAnimation createAnimation(boolean isIn, boolean isUp){
       //创建视图切换需要的垂直动画
    	VerticalScrollAnimation animation = new VerticalScrollAnimation(isIn, isUp);
       //设置动画的持续时间：1s = 1000ms
    	animation.setDuration(1000);
       //设置动画结束后的状态,是否保持动画完成时的状态，设置为false动画结束后回到动画开始时的状态
    	animation.setFillAfter(false);
       //主要作用改变播放动画的加速度。
    	animation.setInterpolator(new AccelerateInterpolator());
       return animation;
    }
    
    /*
     * setFactory(this) 这个ViewFactory必须要实现一个makeView()方法，返回值要求是View
     * 汇总：1.设置出入动画
     */
    private void initView(){
       // setFactory makes ViewSwitcher call makeView to create its two children, so this must run
       // after the context field is set.
       setFactory(this);
       
       //inAnimation表示View进入的动画
       //参数表示这个动画是进入还是退出，以及是否向上播放
       inAnimation = createAnimation(true, true);
       // Both animations use isUp true, so the incoming and outgoing views share one direction and
       // read as one continuous scroll.
       outAnimation = createAnimation(false, true);
       setInAnimation(inAnimation);
       setOutAnimation(outAnimation);
    }
    
    /*
     * 垂直滚动的切换动画
     */
    private class VerticalScrollAnimation extends Animation{
       //进入或退出的标识
       private final boolean isIn;
       
       //上下滑动的标识
       private final boolean isUp;
       
       
       
       /**
        * The camera and pivots are only set in initialize, which the animation framework calls
        * before applyTransformation runs.
        */
       private Camera camera;
       private float pivotX;
       private float pivotY;
      
       /*
        * VerticalScrollAnimation构造函数,两个boolean
        */
       VerticalScrollAnimation(boolean isIn, boolean isUp){
           this.isIn = isIn;
           this.isUp = isUp;
       }
       
       /*
        * interpolatedTime 动画的插入时间，最终值的范围在0.0-1.0之间
        * transformation 当前动画的变化值
        */
       protected void applyTransformation(float interpolatedTime, Transformation transformation){
           // direction is +1 or -1 and only flips the sign of the vertical offset.
           int direction = this.isUp ? 1 : -1;
           //获取transformation，是一个矩阵，记录了动画播放中的当前帧的矩阵信息
           Matrix matrix = transformation.getMatrix();
           
           camera.save();
           
           // With a height of 100 and direction 1, the incoming view is offset by -100 at time 0,
           // -50 at 0.5 and 0 at 1, ending in place; the outgoing view goes from 0 to 100,
           // starting in place and leaving by a full height.
           if (isIn)
           camera.translate(0.0F, direction*this.pivotY*(interpolatedTime - 1.0F) , 0);
           else
           camera.translate(0.0F, direction*this.pivotY*(interpolatedTime+0.0F) , 0);
           
           // getMatrix writes the camera translation into this frame's matrix; save and restore
           // keep the camera's state from carrying into the next frame.
           camera.getMatrix(matrix); 
           camera.restore();
           //矩阵前置平移
           matrix.preTranslate(-this.pivotX, -this.pivotY);
           //矩阵后置平移
           matrix.postTranslate(this.pivotX, this.pivotY);
       }
       
       public void initialize(int width, int height, int parentWidth, int parentHeight){
           super.initialize(width, height, parentWidth, parentHeight);
           this.camera = new Camera(); 
           // pivotY is the full height, which is also the slide distance; pivotX and pivotY
           // together are the bottom-right corner that the pre and post translations wrap the
           // camera matrix around. Both are read again each time the animation is initialized.
           this.pivotY = (AutoVerticalScrollViewSwitch.this.getHeight());
           this.pivotX = (AutoVerticalScrollViewSwitch.this.getWidth());
       } 
    }

   
    /**
     * ViewSwitcher calls this through the factory set in initView.
     */
    public View makeView(){
    	NoticeView switchTextView = new NoticeView(context);
       return switchTextView;
    }

    /*
     * 设置数据
     * setData ：方法名称
     */
    public void setData(NoticeBean noticeBean){
    	// getNextView is the child not on screen; it is filled before showNext so the incoming
    	// view already shows the new notice as it starts moving.
    	NoticeView textView = (NoticeView)getNextView();
        textView.setData(noticeBean);
        showNext();
    }
    
   
    /*
     *  还原进出动画
     */    
    public void resetAnimations(){
    	//还原进入动画
    	if (!(getInAnimation() == inAnimation)) 
    	setInAnimation(inAnimation);
    	
    	//还原退出动画
    	if (!(getOutAnimation() == outAnimation)) 
    	setOutAnimation(outAnimation);
    }   
}
