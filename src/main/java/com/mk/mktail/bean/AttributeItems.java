/*
 * One attribute name and value pair, both Strings with plain getters and setters.
 */
package com.mk.mktail.bean;

public class AttributeItems {
    private String attribute;
    private String value;

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
