/*
 * A FrameLayout that holds the inflated likeview layout (icon, circle, dots) and handles its own
 * clicks. A click flips liked and swaps the drawable through updateIcon. When the new state is
 * liked, one 0-to-1 animator drives CircleView and DotsView together; otherwise both are reset to
 * 0. Then the listener hears the change. Only one animator is kept, and the previous one is
 * cancelled first.
 */
package com.zalnetor.social.widgets.likebutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnetor.social.R;
import com.zalnetor.social.databinding.LikeviewBinding;

/**
 * A heart that toggles on tap: a tap flips the liked state, swaps the icon, plays the burst when
 * it becomes liked and tells the OnLikeListener. setLiked only changes the state shown.
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {
    private final LikeviewBinding binding;
    private boolean liked;
    private OnLikeListener onLikeListener;
    private ValueAnimator animator;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as parent attaches the views to this frame, so binding's views exist
        // before updateIcon runs.
        binding = LikeviewBinding.inflate(LayoutInflater.from(context), this);
        updateIcon();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A disabled button ignores taps completely: no state change, animation or callback.
        if (!isEnabled()) {
            return;
        }
        liked = !liked;
        updateIcon();
        // Cancelling first keeps two animators from writing progress at once after quick taps.
        if (animator != null) {
            animator.cancel();
        }
        if (liked) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(500);
            animator.addUpdateListener(a -> {
                float p = (float) a.getAnimatedValue();
                binding.circle.setProgress(p);
                binding.dots.setProgress(p);
            });
            animator.start();
        } else {
            binding.circle.setProgress(0f);
            binding.dots.setProgress(0f);
        }
        // The listener is called after the icon and animation are set, and only from taps.
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
    }

    /**
     * A null value shows the unliked state.
     */
    public void setLiked(Boolean status) {
        liked = status != null && status;
        updateIcon();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.onLikeListener = likeListener;
    }

    public void setIconSizeDp(int iconSize) {
        // For example, 24 dp at density 2 gives a 48 px square; the cast drops any fraction.
        int px = (int) Utils.dipToPixels(getContext(), iconSize);
        setIconWh(px, px);
    }

    public void setIconWh(int width, int height) {
        ViewGroup.LayoutParams params = binding.icon.getLayoutParams();
        params.width = width;
        params.height = height;
        binding.icon.setLayoutParams(params);
    }

    private void updateIcon() {
        binding.icon.setImageResource(liked ? R.drawable.socialnew_like_on : R.drawable.socialnew_like_off);
    }
}
