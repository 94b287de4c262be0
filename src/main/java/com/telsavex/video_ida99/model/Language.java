/*
 * Gson-filled language entry with an id, its name and an image name.
 */
package com.telsavex.video_ida99.model;

public class Language {

    private Integer id;
    private String language, image;

    public Integer getId() { return id; }
    public String getLanguage() { return language; }
    public String getImage() { return image; }
}
