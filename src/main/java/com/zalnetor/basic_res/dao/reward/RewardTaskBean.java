/*
 * Models one reward task as boxed fields behind plain accessors, with no validation, defaults or
 * copying, so any field may read null. It mirrors RewardAchievementBean member for member, yet the
 * two share no supertype, so an edit to one leaves the other unchanged.
 */
package com.zalnetor.basic_res.dao.reward;

public class RewardTaskBean {

    private Integer id;
    private String taskName;
    private String englishName;
    private String taskDescription;
    private Integer rewardPoints;
    /**
     * Field names keep the is prefix but the accessors below drop it; mapping by accessor yields
     * oneTime and completed, mapping by field yields isOneTime and isCompleted.
     */
    private Boolean isOneTime;
    private Integer sortOrder;
    private Boolean isCompleted;
    private Integer androidRedirect;
    private Integer iosRedirect;
    /**
     * Stored as a plain string; no date parsing or format check happens here.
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
     * Hands back the boxed Boolean; auto-unboxing it in an if throws NullPointerException when the
     * field was never set.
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
        // Numeric fields print unquoted apart from the two redirect codes, which are wrapped in
        // quotes like the strings; unset fields print as null.
        return "RewardTaskBean{" +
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
