/*
 * Plain holder for the write-frequency tab's current selection. Its setters store values without
 * notifying, so several fields can be changed and then shown with one refresh. It extends
 * BaseObservable only to get that refresh call.
 */
package com.zalnetor.main.entity;

import androidx.databinding.BaseObservable;

/**
 * What the write-frequency tab shows: the chosen radio model, its series (frequency) name, the
 * chosen plan and channel. The screen calls notifyChange after setting the fields.
 */
public class IndexEntity extends BaseObservable {
    private String model;
    private String frequencyName;
    /**
     * Reads 0 until setModelId is called; nothing here keeps it in step with model.
     */
    private int modelId;
    private String plan;
    private String channel;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
