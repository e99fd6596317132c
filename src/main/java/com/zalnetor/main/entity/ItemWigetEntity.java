/*
 * Mutable carrier with no logic: each getter returns what its setter last stored, and both int
 * fields read 0 until they are set.
 */
package com.zalnetor.main.entity;

/**
 * What one programming option row (ItemWidget) hands back when it changes: the option's name
 * (leftvalue), the chosen value (rightvalue), the chosen item's position and its frequency data id.
 */
public class ItemWigetEntity {
    private String leftvalue;
    private String rightvalue;
    /**
     * An unset position reads 0, the same as the first item.
     */
    private int position;
    private int frequencyDataId;

    public String getLeftvalue() {
        return leftvalue;
    }

    public void setLeftvalue(String leftvalue) {
        this.leftvalue = leftvalue;
    }

    public String getRightvalue() {
        return rightvalue;
    }

    public void setRightvalue(String rightvalue) {
        this.rightvalue = rightvalue;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFrequencyDataId() {
        return frequencyDataId;
    }

    public void setFrequencyDataId(int frequencyDataId) {
        this.frequencyDataId = frequencyDataId;
    }
}
