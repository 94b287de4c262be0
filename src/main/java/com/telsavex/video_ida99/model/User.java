/*
 * Gson-filled person entry with an id, a display name and an image name.
 */
package com.telsavex.video_ida99.model;

public class User {

    private Integer id;
    private String name, image;

    public Integer getId() { return id; }
    public String getName() { return name; }
    public String getImage() { return image; }
}
