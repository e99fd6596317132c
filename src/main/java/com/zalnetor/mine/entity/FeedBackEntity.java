/*
 * Plain holder for a feedback message and its picture paths; the list starts empty, so items can
 * be added to it at once.
 */
package com.zalnetor.mine.entity;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback form: the text and the local paths of the attached pictures (at most three).
 */
public class FeedBackEntity extends BaseObservable {
    public String content;
    public List<String> urlList = new ArrayList<>();
}
