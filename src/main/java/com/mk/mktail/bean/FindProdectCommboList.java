/*
 * Response model that extends BaseInfo with a list of id and name entries, each of which can hold
 * child entries of the same type.
 */
package com.mk.mktail.bean;

import java.util.List;

public class FindProdectCommboList extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * Points to the same type, so entries nest into a tree of any depth; it is null until set,
         * so code walking the tree must check before iterating.
         */
        private List<DataBean> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataBean> getChildren() {
            return children;
        }

        public void setChildren(List<DataBean> children) {
            this.children = children;
        }
    }
}
