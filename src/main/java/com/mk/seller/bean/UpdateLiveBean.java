/*
 * Plain holder for a live channel's settings that does not extend BaseInfo. Every field has a
 * same-named counterpart in GetLiveInfo.DataBean, which adds only pullM3u8Url.
 */
package com.mk.seller.bean;

public class UpdateLiveBean {
    /**
     * Fields that are never set stay null, and the getters return them as they are.
     */
    private String channelName;
    private String channelImgUrl;
    /**
     * Schedule values are free strings; nothing here checks or converts their format.
     */
    private String openWeeks;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    /**
     * The flags are false until set, as in the response bean.
     */
    private boolean checkedWeek;
    private boolean checkedDate;
    private boolean checkedTime;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelImgUrl() {
        return channelImgUrl;
    }

    public void setChannelImgUrl(String channelImgUrl) {
        this.channelImgUrl = channelImgUrl;
    }

    public String getOpenWeeks() {
        return openWeeks;
    }

    public void setOpenWeeks(String openWeeks) {
        this.openWeeks = openWeeks;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isCheckedWeek() {
        return checkedWeek;
    }

    public void setCheckedWeek(boolean checkedWeek) {
        this.checkedWeek = checkedWeek;
    }

    public boolean isCheckedDate() {
        return checkedDate;
    }

    public void setCheckedDate(boolean checkedDate) {
        this.checkedDate = checkedDate;
    }

    public boolean isCheckedTime() {
        return checkedTime;
    }

    public void setCheckedTime(boolean checkedTime) {
        this.checkedTime = checkedTime;
    }
}
