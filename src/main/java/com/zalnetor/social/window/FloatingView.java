/*
 * Draggable overlay view added straight to the WindowManager at a remembered screen position, with
 * a press-and-hold button, a recording-time readout capped at one minute and paired level icons.
 * Touch handling moves the window by changing the shared layout params and calling
 * updateWindowManager, which also saves the position in static fields so the next showFloat reuses
 * it. A held press posts a delayed message, and FloatingHandler turns it into onDown on the
 * registered onTouch listener; releasing calls onUp. startTimer and stopTimer switch isStart and
 * drive the readout through the same handler and an Rx interval whose Disposable is kept on the
 * view. showFloat must run before updateWindowManager or the dismiss methods, because those act on
 * a view already added to the window.
 */
package com.zalnetor.social.window;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetor.social.R;
import com.zalnetor.social.utils.L;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class FloatingView extends RelativeLayout {
    /**
     * Delay in milliseconds between ACTION_DOWN and the long-press message (what 9).
     */
    private static final int LONGPRESSTIME = 300;
    private static final String TAG = "FloatingView";

    private WindowManager mWindowManager;
    //控件参数
    private WindowManager.LayoutParams mFloatBallParams;
    private Context mContext;
    private boolean mIsShow; // 当前控件是否显示,默认false
    private int mScreenWidth;
    private int mScreenHeight;
    private int inputStartX = 0, inputStartY = 0; //记录手指按下去的位置
    private int viewStartX = 0, viewStartY = 0;//记录控件的位置
    private int inMovingX = 0, inMovingY = 0; //记录手指移动时候的位置
    private ImageView ivLeft, ivRight, ivPtt;
    /**
     * Chooses the "_bt" icon set for the button whenever it is redrawn.
     */
    boolean isBT;
    private ValueAnimator mValueAnimator;
    private boolean isDrag;
    /**
     * Current interval subscription; replaced in onSubscribe and disposed by stopTimer.
     */
    private Disposable disposable;
    private long startTime;
    /**
     * Elapsed milliseconds since the interval started; reset to 0 by stopTimer.
     */
    public long endTime;
    private LinearLayout llAll;
    private LinearLayout llTime;
    /**
     * 静态全局变量，避免每次创建Controller都是在默认位置
     */
    private static int mFloatBallParamsX = -1;
    private static int mFloatBallParamsY = -1;
    private int slop; //判断拖动的距离
    //处理handler
    private Handler mHandler;
    //控件
    private TextView tvTime;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public boolean isShow() {
        return mIsShow;
    }

    private void init(Context context) {
        this.mContext = context;
        inflate(mContext, R.layout.floating_view, this);
        llAll = findViewById(R.id.ll_all);
        llTime = findViewById(R.id.ll_time);
        ivLeft = findViewById(R.id.iv_left);
        ivRight = findViewById(R.id.iv_right);
        tvTime = findViewById(R.id.tv_time);
        ivPtt = findViewById(R.id.iv_ptt);
        initFloatBallParams(mContext);
        mScreenWidth = ScreenUtils.getScreenWidth(context);
        mScreenHeight = ScreenUtils.getScreenHeight(context);
        slop = 10;
        mHandler = new FloatingHandler(this);
    }

    public void onOpen(boolean isOpen) {
        if (isOpen) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    private void initFloatBallParams(Context mContext) {
        mFloatBallParams = new WindowManager.LayoutParams();
        // Not focusable, so key input stays with the window behind; not touch modal, so touches
        // outside the view pass through to other windows; watching outside touches also delivers
        // ACTION_OUTSIDE to this view.
        mFloatBallParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // 设置窗口虚化背景  背景变暗
        mFloatBallParams.dimAmount = 0.2f;
        mFloatBallParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatBallParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // With left/top gravity, x and y are pixel offsets from the screen's top-left corner.
        mFloatBallParams.gravity = Gravity.LEFT | Gravity.TOP;//设置控件默认为左上角
        mFloatBallParams.format = PixelFormat.RGBA_8888;
        mFloatBallParams.alpha = 1.0f;//设置透明度
        mFloatBallParams.x = 0;
        mFloatBallParams.y = 0;
        // Taken from the passed context; every later add, update and remove goes through this
        // manager.
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public interface onTouch {
        void onDown();

        void onUp();
    }

    /**
     * Static, so the long-press state is shared by all FloatingView instances; set by the handler
     * and cleared on release.
     */
    private static boolean isLong;

    private onTouch touch;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isOnClickEvent = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 停止动画
                if (mValueAnimator != null && mValueAnimator.isRunning()) {
                    mValueAnimator.cancel();
                }
                setPressed(true);
                isDrag = false;
                //记录手指按下的位置
                inputStartX = (int) event.getRawX();
                inputStartY = (int) event.getRawY();
                //记录当前控件的位置
                viewStartX = mFloatBallParams.x;
                viewStartY = mFloatBallParams.y;
                // Fires the long-press after 300 ms unless a move or release removes the message
                // first.
                mHandler.sendEmptyMessageDelayed(9, LONGPRESSTIME);
                break;
            case MotionEvent.ACTION_MOVE:
                //移动的位置
                inMovingX = (int) event.getRawX();
                inMovingY = (int) event.getRawY();
                //更新的位置
                int updateX = viewStartX + inMovingX - inputStartX;
                int updateY = viewStartY + inMovingY - inputStartY;
                int newX = updateX;
                int newY = updateY;
                if (mScreenHeight > 0 && mScreenWidth > 0) {
                    // A drag starts only when the finger has moved more than slop on both axes, so
                    // motion along a single axis leaves the window where it is.
                    if (Math.abs(inMovingX - inputStartX) > slop && Math.abs(inMovingY - inputStartY) > slop) {
                        isDrag = true;
                        //如果可以滑动， 控件放到滑动的地方
                        mFloatBallParams.x = newX;
                        mFloatBallParams.y = newY;
                        updateWindowManager();
                    } else {
                        isDrag = false;
                    }
                    //x轴方向绝对距离
                    float diffabsx = Math.abs(inputStartX - inMovingX);
                    float diffabsy = Math.abs(inputStartY - inMovingY);
                    // Any such movement cancels the pending long-press, so dragging never triggers
                    // onDown.
                    if (diffabsx > 10 && diffabsy > 10) {
                        mHandler.removeMessages(9);
                    }
                } else {
                    isDrag = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    setPressed(false);
                }
                // onUp is delivered only when onDown was delivered for this press.
                if (isLong && touch != null) {
                    isLong = false;
                    touch.onUp();
                }
                mHandler.removeMessages(9);
                break;
        }
        // While dragging, the event is consumed here and the parent's click handling is skipped;
        // otherwise the result is whatever RelativeLayout's own handling returns.
        if (!isDrag && !super.onTouchEvent(event)) {
            isOnClickEvent = false;
        }
        return isOnClickEvent;
    }

    /**
     * 是否在左边，根据getX = 0
     */
    private boolean isLeftSide() {
        // Exact float comparisons, so the result is true only when the position matches exactly.
        return getX() == 0;
    }

    /**
     * 是否在右边，根据getX = mScreenWidth - getWidth()
     */
    private boolean isRightSide() {
        return getX() == mScreenWidth - getWidth();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform dimension by name and returns 0 if the platform does not define
        // it.
        int resId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resId);
        }
        return statusBarHeight;
    }

    public void showFloat() {
        mIsShow = true;
        //上次悬浮球位置
        if (mFloatBallParamsX != -1 && mFloatBallParamsY != -1) {
            mFloatBallParams.x = mFloatBallParamsX;
            mFloatBallParams.y = mFloatBallParamsY;
        } else {
            // First show with no saved position: 120 dp in from the right edge, at half the screen
            // height; the position is saved at once so later shows reuse it.
            mFloatBallParams.x = mScreenWidth - (int) (ScreenUtils.dp2px(mContext, 120));
            mFloatBallParams.y = mScreenHeight / 2;
            mFloatBallParamsX = mFloatBallParams.x;
            mFloatBallParamsY = mFloatBallParams.y;
        }
        // WindowManager rejects adding a view that is already added, so callers can check isShow
        // first.
        mWindowManager.addView(this, mFloatBallParams);
    }

    public void getParams() {
        L.INSTANCE.e("打印当前xy位置x===" + mFloatBallParams.x + "--y==" + mFloatBallParams.y);
    }

    public void dismissFloatView() {
        mIsShow = false;
        mWindowManager.removeViewImmediate(this);
    }


    public void dismissAllFloatView() {
        mIsShow = false;
        mWindowManager.removeViewImmediate(this);
        // Also drops pending handler messages, so a queued long-press or timer update cannot run
        // after removal.
        mHandler.removeCallbacksAndMessages(null);
    }


    public void updateWindowManager() {
        mWindowManager.updateViewLayout(this, mFloatBallParams);
        // Saved in static fields so a new instance opens where the last one was moved.
        mFloatBallParamsX = mFloatBallParams.x;
        mFloatBallParamsY = mFloatBallParams.y;
    }

    public void setInitImageBg(boolean isBT) {
        this.isBT = isBT;
        if (ivPtt != null) {
            // Redraws the button to match the current timer state: down icons while running, up
            // icons otherwise.
            if (isStart) {
                ivPtt.setImageResource(isBT ? R.drawable.icon_ptt_down_bt : R.drawable.icon_ptt_down);
            } else {
                ivPtt.setImageResource(isBT ? R.drawable.icon_ptt_up_bt : R.drawable.icon_ptt_up);
            }
        }
    }

    private static class FloatingHandler extends Handler {

        /**
         * Weak reference, so queued messages do not keep a detached view alive; messages arriving
         * after it is collected are ignored.
         */
        private WeakReference<FloatingView> floatingViewWeakReference;

        private FloatingHandler(FloatingView floatingView) {
            this.floatingViewWeakReference = new WeakReference<>(floatingView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final FloatingView floatingView = floatingViewWeakReference.get();
            if (floatingView != null) {
                // Message codes: 1 shows and 2 hides the time row, 3 writes msg.obj into the time
                // text, 9 is the long-press, 4 starts the timer.
                if (msg.what == 1) {
                    floatingView.llTime.setVisibility(View.VISIBLE);
                }
                if (msg.what == 2) {
                    floatingView.llTime.setVisibility(View.INVISIBLE);
                }
                if (msg.what == 3) {
                    floatingView.tvTime.setText(msg.obj.toString());
                }
                // A long-press is dropped when no listener is set, and isLong stays false.
                if (msg.what == 9 && floatingView.touch != null) {
                    isLong = true;
                    floatingView.touch.onDown();
                }
                if (msg.what == 4) {
                    if (floatingView.isBT) {
                        floatingView.ivPtt.setImageResource(R.drawable.icon_ptt_down_bt);
                    } else {
                        floatingView.ivPtt.setImageResource(R.drawable.icon_ptt_down);
                    }
                    floatingView.llTime.setVisibility(View.VISIBLE);
                    // Ticks every 100 ms on an io thread, with results delivered on the main
                    // thread, so view updates in onNext run on the UI thread.
                    Observable.interval(100, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Disposes any earlier interval so only one timer updates the
                                    // readout when startTimer is called twice.
                                    if (floatingView.disposable != null && !floatingView.disposable.isDisposed()) {
                                        floatingView.disposable.dispose();
                                    }
                                    floatingView.disposable = d;
                                    floatingView.startTime = System.currentTimeMillis();
                                }

                                @Override
                                public void onNext(Long aLong) {
                                    floatingView.endTime = System.currentTimeMillis() - floatingView.startTime;
                                    // At 60000 ms or more the timer stops itself; below that the
                                    // readout shows whole seconds, e.g. 61500 ms shows 1:01.
                                    if (floatingView.endTime >= 60000) {
                                        floatingView.stopTimer();
                                    } else {
                                        floatingView.tvTime.setText(floatingView.formatTime((int) (floatingView.endTime / 1000)));
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        }
    }

    public void setTouch(onTouch touch) {
        this.touch = touch;
    }

    /**
     * True between startTimer and stopTimer; read by setInitImageBg to choose between down and up
     * icons.
     */
    boolean isStart = false;

    public boolean getIsStart() {
        return isStart;
    }

    public void startTimer() {
        isStart = true;
        // The view work runs in the handler, so it happens on the handler's thread after this call
        // returns.
        mHandler.sendEmptyMessage(4);
    }

    public void stopTimer() {
        isStart = false;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Resets the readout to 0:00 and hides the time row via message 2, and the button returns
        // to its up icon.
        endTime = 0;
        mHandler.sendEmptyMessage(2);
        tvTime.setText(formatTime(0));
        if (isBT) {
            ivPtt.setImageResource(R.drawable.icon_ptt_up_bt);
        } else {
            ivPtt.setImageResource(R.drawable.icon_ptt_up);
        }
    }

    private String formatTime(int time) {
        // Minutes without padding and seconds as two digits, e.g. 75 gives 1:15 and 0 gives 0:00.
        return String.format("%d:%02d", time / 60, time % 60);
    }

    public void micStatus(int average) {
        // Picks one of six icon levels, from 3 to 8, for the left and right images, e.g. 72 falls
        // in level 6; anything below 50, including negatives, shows level 3.
        if (average >= 50 && average < 60) {
            ivLeft.setBackgroundResource(R.drawable.icon_left_4);
            ivRight.setBackgroundResource(R.drawable.icon_right_4);
        } else if (average >= 60 && average < 70) {
            ivLeft.setBackgroundResource(R.drawable.icon_left_5);
            ivRight.setBackgroundResource(R.drawable.icon_right_5);
        } else if (average >= 70 && average < 75) {
            ivLeft.setBackgroundResource(R.drawable.icon_left_6);
            ivRight.setBackgroundResource(R.drawable.icon_right_6);
        } else if (average >= 75 && average < 80) {
            ivLeft.setBackgroundResource(R.drawable.icon_left_7);
            ivRight.setBackgroundResource(R.drawable.icon_right_7);
        } else if (average >= 80) {
            ivLeft.setBackgroundResource(R.drawable.icon_left_8);
            ivRight.setBackgroundResource(R.drawable.icon_right_8);
        } else {
            ivLeft.setBackgroundResource(R.drawable.icon_left_3);
            ivRight.setBackgroundResource(R.drawable.icon_right_3);
        }
    }
}
