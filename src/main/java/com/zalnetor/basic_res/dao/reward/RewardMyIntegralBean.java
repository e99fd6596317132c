/*
 * Summarises the user's points: a nested PointsBean with total, spent and remaining points, plus
 * the run of consecutive days and the exchange count. All parts are Serializable with plain
 * accessors.
 */
package com.zalnetor.basic_res.dao.reward;

import java.io.Serializable;

/** The user's points summary. */
public class RewardMyIntegralBean implements Serializable {
    /**
     * Null until set, so check it before reading the counts.
     */
    public PointsBean points;
    public int consecutiveDays;
    public int exchangeCount;

    public PointsBean getPoints() {
        return points;
    }

    public void setPoints(PointsBean points) {
        this.points = points;
    }

    public int getConsecutiveDays() {
        return consecutiveDays;
    }

    public void setConsecutiveDays(int consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
    }

    public int getExchangeCount() {
        return exchangeCount;
    }

    public void setExchangeCount(int exchangeCount) {
        this.exchangeCount = exchangeCount;
    }

    /** Points earned, spent and left. */
    public static class PointsBean implements Serializable {
        public int totalPoints;
        public int spentPoints;
        /**
         * Stored, not computed. The class never checks that it equals totalPoints minus
         * spentPoints, so a total of 100 and 30 spent may come with any remaining value.
         */
        public int remainingPoints;

        public int getTotalPoints() {
            return totalPoints;
        }

        public void setTotalPoints(int totalPoints) {
            this.totalPoints = totalPoints;
        }

        public int getSpentPoints() {
            return spentPoints;
        }

        public void setSpentPoints(int spentPoints) {
            this.spentPoints = spentPoints;
        }

        public int getRemainingPoints() {
            return remainingPoints;
        }

        public void setRemainingPoints(int remainingPoints) {
            this.remainingPoints = remainingPoints;
        }
    }
}
