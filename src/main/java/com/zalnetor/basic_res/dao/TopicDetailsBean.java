/*
 * Carries the scheme attached to a post: its name, target model, model value, a detail string, a
 * language and an introduction, all held as public fields.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** The scheme attached to a topic post. */
public class TopicDetailsBean implements Serializable {
    public String name;
    /**
     * A primitive int, so it is 0 until set, and a missing model cannot be told apart from id 0.
     */
    public int modelId;
    public String modelValue;
    /**
     * Kept as an opaque String; nothing here parses or validates it.
     */
    public String frequencyRecordDetail;
    public String language;
    public String introduce;
    public int postCount;
    public int readCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getModelValue() {
        return modelValue;
    }

    public void setModelValue(String modelValue) {
        this.modelValue = modelValue;
    }

    public String getFrequencyRecordDetail() {
        return frequencyRecordDetail;
    }

    public void setFrequencyRecordDetail(String frequencyRecordDetail) {
        this.frequencyRecordDetail = frequencyRecordDetail;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
