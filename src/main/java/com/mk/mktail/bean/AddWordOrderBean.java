/*
 * Holds the fields of a work-order submission: seller id, work name, unit, linkman, contact phone
 * and email, end time, price, prices, description and a list of image strings. Every value is kept
 * as given with plain getters and setters and no checks.
 */
package com.mk.mktail.bean;

import java.util.List;

public class AddWordOrderBean {
    /**
     * The only snake_case field; its getter and setter keep that spelling.
     */
    private String seller_id;
    private String workName;
    private String unit;
    private String linkman;
    private String phone;
    private String email;
    /**
     * Held as a String, so no date format is enforced here.
     */
    private String endTime;
    /**
     * price and prices are two separate String fields; neither is derived from the other.
     */
    private String price;
    private String prices;
    private String description;
    /**
     * The list is stored and returned by reference, so later changes to it by the caller show up
     * in this bean.
     */
    private List<String> images;

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
