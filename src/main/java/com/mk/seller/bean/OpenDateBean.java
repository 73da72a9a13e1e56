/*
 * Holds one selectable option for a list: the text to display, an id and whether it is currently
 * chosen. toString prints all three fields for logging.
 */
package com.mk.seller.bean;

public class OpenDateBean {

    /**
     * The field is named isSelect, but the accessors are isSelect() and setSelect(), so bean-style
     * tools see a property named select and not isSelect.
     */
    private boolean isSelect;
    private String showContent;
    private String id;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Quotes the two strings but not the boolean, so a null showContent or id prints as the bare
     * word null inside quotes.
     */
    @Override
    public String toString() {
        return "OpenDateBean{" +
                "isSelect=" + isSelect +
                ", showContent='" + showContent + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
