/*
 * Holds the fields of a live-application form: seller id, user name, company, industry, contact,
 * phone and email. Each is a String with a plain getter and setter, and nothing is checked, so a
 * null or empty value is kept exactly as it was set.
 */
package com.mk.mktail.bean;

/**
 * No constructor is declared, so the default one builds an instance with every field null until
 * its setter runs.
 */
public class AddApplyLiveBean {
    private String sellerId;
    private String username;
    private String company;
    private String industry;
    private String contact;
    private String phone;
    private String email;

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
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
}
