/*
 * Gson-filled start-screen reply pairing the category list with a page of statuses.
 */
package com.telsavex.video_ida99.model;

import java.util.List;

public class FirstItem {

    private List<Category> categories;
    private List<Status> statuses;

    public List<Category> getCategories() { return categories; }
    public List<Status> getStatuses() { return statuses; }
}
