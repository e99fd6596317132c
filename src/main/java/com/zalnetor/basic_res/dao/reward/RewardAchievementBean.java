/*
 * Carries one reward task record as boxed fields behind plain getters and setters, with no checks,
 * defaults or copying, so any field may be null. Its members match RewardTaskBean one for one, but
 * nothing links the two types, so a change to one does not reach the other.
 */
package com.zalnetor.basic_res.dao.reward;

public class RewardAchievementBean {

    private Integer id;
    private String taskName;
    private String englishName;
    private String taskDescription;
    private Integer rewardPoints;
    /**
     * The is prefix stays on these two fields while their accessors drop it, so code that maps by
     * accessor name sees oneTime and completed, and code that maps by field name sees isOneTime
     * and isCompleted.
     */
    private Boolean isOneTime;
    private Integer sortOrder;
    private Boolean isCompleted;
    private Integer androidRedirect;
    private Integer iosRedirect;
    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    private String createTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public Integer getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(Integer rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    /**
     * Returns the boxed value; using it directly in a condition throws NullPointerException when
     * it was never set.
     */
    public Boolean getOneTime() {
        return isOneTime;
    }

    public void setOneTime(Boolean oneTime) {
        isOneTime = oneTime;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Boolean getCompleted() {
        return isCompleted;
    }

    public void setCompleted(Boolean completed) {
        isCompleted = completed;
    }

    public Integer getAndroidRedirect() {
        return androidRedirect;
    }

    public void setAndroidRedirect(Integer androidRedirect) {
        this.androidRedirect = androidRedirect;
    }

    public Integer getIosRedirect() {
        return iosRedirect;
    }

    public void setIosRedirect(Integer iosRedirect) {
        this.iosRedirect = iosRedirect;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Numbers print bare except the two redirect codes, which are quoted like the strings; a
        // null field prints as the word null.
        return "RewardAchievementBean{" +
                "id=" + id +
                ", taskName='" + taskName + '\'' +
                ", englishName='" + englishName + '\'' +
                ", taskDescription='" + taskDescription + '\'' +
                ", rewardPoints=" + rewardPoints +
                ", isOneTime=" + isOneTime +
                ", sortOrder=" + sortOrder +
                ", isCompleted=" + isCompleted +
                ", androidRedirect='" + androidRedirect + '\'' +
                ", iosRedirect='" + iosRedirect + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
