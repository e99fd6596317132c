/*
 * Describes a stored scheme: an int id and a name, the model as both an int modelId and a string
 * modelValue, the frequency data as one string, a language tag, and a local save flag.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A saved programming scheme (the frequencies of one radio model). */
public class ProgramSchemeBean implements Serializable {
    public int id;
    public String name;
    /**
     * modelId and modelValue are separate fields, and setting one does not update the other.
     */
    public int modelId;
    public String modelValue;
    /**
     * Kept as a single unparsed string, and this class does not read or check its contents.
     */
    public String frequencyRecordDetail;
    /**
     * Null when absent.
     */
    public String language;
    /** Whether this scheme has been downloaded to this device (set after a download succeeds). */
    public boolean save;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
