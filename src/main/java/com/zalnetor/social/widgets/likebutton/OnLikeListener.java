/*
 * Callbacks from LikeButton's click handler, one per tap, chosen by the new liked state.
 */
package com.zalnetor.social.widgets.likebutton;

/**
 * Told when the user taps a LikeButton; setLiked from code does not call it.
 */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
