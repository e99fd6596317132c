/*
 * Holds one page of points changes with a total page count. Each ItemsBean records the task behind
 * a change, its type, how many points it moved and when. Both classes are plain Serializable beans
 * with matching getters and setters.
 */
package com.zalnetor.basic_res.dao.reward;

import java.io.Serializable;
import java.util.List;

/** One page of the points history. */
public class RewardIntegralRecordBean implements Serializable {
    public List<ItemsBean> items;
    public int totalPage;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /** One points change. */
    public static class ItemsBean implements Serializable {
        public String taskName;
        public String englishName;
        /**
         * A String, not an enum, so any value is kept as given. Nothing here checks it against
         * points.
         */
        public String operationType;
        /**
         * A plain int that reads 0 when absent. Its sign is neither forced nor checked here.
         */
        public int points;
        /**
         * Stays raw text. Unlike GroupCreatorBean's items, no formatting helper is applied.
         */
        public String createTime;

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

        public String getOperationType() {
            return operationType;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
