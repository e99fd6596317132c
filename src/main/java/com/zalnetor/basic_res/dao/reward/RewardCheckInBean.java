/*
 * Holds a check-in summary: a count of consecutive days, a day flag and a list of dated entries,
 * each with its own flag and bonus points. Every value is boxed or a reference with no default, so
 * each may be null until set.
 */
package com.zalnetor.basic_res.dao.reward;

import java.util.List;

public class RewardCheckInBean {

    private Integer consecutiveDays;
    private Boolean dayCheckIn;
    private List<CheckInJoinsBean> checkInJoins;

    public Integer getConsecutiveDays() {
        return consecutiveDays;
    }

    public void setConsecutiveDays(Integer consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up here too.
     */
    public List<CheckInJoinsBean> getCheckInJoins() {
        return checkInJoins;
    }

    public void setCheckInJoins(List<CheckInJoinsBean> checkInJoins) {
        this.checkInJoins = checkInJoins;
    }

    public Boolean getDayCheckIn() {
        return dayCheckIn;
    }

    public void setDayCheckIn(Boolean dayCheckIn) {
        this.dayCheckIn = dayCheckIn;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, which for standard lists calls each entry's
        // toString below; a null list prints as null.
        return "RewardCheckInBean{" +
                "consecutiveDays=" + consecutiveDays +
                ", checkInJoins=" + checkInJoins +
                ", dayCheckIn=" + dayCheckIn +
                '}';
    }

    public static class CheckInJoinsBean {

        /**
         * Date kept as text with no parsing.
         */
        private String date;
        private Boolean isCheckIn;
        private Integer bonusPoints;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Boolean getCheckIn() {
            return isCheckIn;
        }

        public void setCheckIn(Boolean checkIn) {
            isCheckIn = checkIn;
        }

        public Integer getBonusPoints() {
            return bonusPoints;
        }

        public void setBonusPoints(Integer bonusPoints) {
            this.bonusPoints = bonusPoints;
        }

        @Override
        public String toString() {
            return "CheckInJoinsBean{" +
                    "date='" + date + '\'' +
                    ", isCheckIn=" + isCheckIn +
                    ", bonusPoints=" + bonusPoints +
                    '}';
        }
    }
}
