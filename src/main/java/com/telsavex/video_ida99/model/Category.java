/*
 * Gson-filled catalogue entry with an id, a title and an image name.
 */
package com.telsavex.video_ida99.model;

public class Category {

    private Integer id;
    private String title, image;

    public Integer getId() { return id; }
    public String getTitle() { return title; }
    public String getImage() { return image; }
}
