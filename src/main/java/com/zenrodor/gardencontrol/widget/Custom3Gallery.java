/*
 * Divides the screen width into three equal bands. On each ACTION_DOWN seen during touch
 * interception, it records which band the touch landed in, and getItem_num reports that band.
 * Flings still run through Gallery but are reported as not consumed.
 */
package com.zenrodor.gardencontrol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.zenrodor.gardencontrol.utils.DeviceInfoUtil;

public class Custom3Gallery extends Gallery {
    /**
     * 按下位置所在的屏幕三等分区域（0、1、2）
     */
    private  int item_num=0;

    private int screenspit;

    public Custom3Gallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For a 1080-pixel-wide screen this is 360, so a touch at x=500 lands in band 1.
        screenspit = DeviceInfoUtil.getWidth(context) / 3;
    }

    //    交给父类处理fling，但不消费该事件
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        super.onFling(e1, e2, velocityX, velocityY);
        return false;
    }

    //    记录手指按下时位于屏幕的哪一个三等分区域
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction()== MotionEvent.ACTION_DOWN){
            int x=(int)ev.getX();
            if (x>=0&&x<screenspit){
                item_num=0;
            }else if(x>=screenspit&&x<screenspit*2){
                item_num=1;
            }else{
                // A negative x, or any x at twice the band width or beyond, ends up in band 2.
                item_num=2;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public int getItem_num() {
        return item_num;
    }
}
