/*
 * Carries one page of results together with the total page and item counts, so a list and its
 * paging totals travel as one value. Each setter returns the same instance, so updates can be
 * chained.
 */
package com.valdetra.userManagement.pojo;

import java.util.List;

public class PaginatedList {
    private int totalPage;
    private long totalItem;

    /**
     * The wildcard element type lets any list fit here, but readers get no element type back.
     */
    private List<?> items;

    public PaginatedList(int totalPage, long totalItem, List<?> items) {
        this.totalPage = totalPage;
        this.totalItem = totalItem;
        this.items = items;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public PaginatedList setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        return this;
    }

    public long getTotalItem() {
        return totalItem;
    }

    public PaginatedList setTotalItem(long totalItem) {
        this.totalItem = totalItem;
        return this;
    }

    public List<?> getItems() {
        return items;
    }

    public PaginatedList setItems(List<?> items) {
        this.items = items;
        return this;
    }
}
