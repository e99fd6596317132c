package com.zalnetor.soldera.data;

import android.view.MotionEvent;

/**
 * Touch callback for a map view. isSet switches the touch state on or off.
 */
public interface CustomMapViewOnTouchInterface {
    /**
     * 事件响应
     * @param ev    触摸事件
     * @param isSet true时设置为触摸状态,为false解除触摸状态
     * @return 是否对事件已经处理完毕
     */
    public boolean onMapViewTouchEvent(MotionEvent ev, boolean isSet);
}
