/*
 * Holds one setting together with the list of values it offers, as nested Serializable beans, so a
 * whole setting and its values can be passed around as one object. Every field is public and also
 * reachable through getters and setters. Nothing is checked, converted or copied on the way in.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;
import java.util.List;

/** One radio setting of a model's protocol, with the values it can take. */
public class SystemBean implements Serializable {
    public int id;
    public String name;
    public String englishName;
    public String fieldName;
    public int operation;
    /**
     * Each entry is one value the setting can take. The list is null until set, and it is stored
     * and returned as the same reference, so changes made through the getter reach this object.
     */
    public List<FrequencyDataVOSBean> frequencyDataVOS;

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

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public List<FrequencyDataVOSBean> getFrequencyDataVOS() {
        return frequencyDataVOS;
    }

    public void setFrequencyDataVOS(List<FrequencyDataVOSBean> frequencyDataVOS) {
        this.frequencyDataVOS = frequencyDataVOS;
    }

    /** One value of the setting. */
    public static class FrequencyDataVOSBean implements Serializable {
        /**
         * frequencyDataId has a getter but no setter, so only a direct write to the public field
         * changes it.
         */
        public int frequencyDataId;
        public String dataValue;
        public String dataEnglishValue;

        public int getFrequencyDataId() {
            return frequencyDataId;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }

        public String getDataEnglishValue() {
            return dataEnglishValue;
        }

        public void setDataEnglishValue(String dataEnglishValue) {
            this.dataEnglishValue = dataEnglishValue;
        }
    }
}
