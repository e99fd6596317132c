/*
 * Describes one reward by id, title and englishTitle, image, point price and stock. It is a
 * Serializable bean whose setters store values without checks.
 */
package com.zalnetor.basic_res.dao.reward;

import java.io.Serializable;

/** A reward that points can buy. */
public class RewardTrophyBean implements Serializable {
    public int id;
    public String title;
    public String englishTitle;
    public String image;
    /**
     * Nothing here compares requiredPoints with a user's remaining points or checks stockQuantity.
     * A stock of 0 or a negative value is stored as given.
     */
    public int requiredPoints;
    public int stockQuantity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public void setEnglishTitle(String englishTitle) {
        this.englishTitle = englishTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getRequiredPoints() {
        return requiredPoints;
    }

    public void setRequiredPoints(int requiredPoints) {
        this.requiredPoints = requiredPoints;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }
}
