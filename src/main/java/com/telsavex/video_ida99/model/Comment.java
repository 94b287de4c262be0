package com.telsavex.video_ida99.model;

/** A comment on a status; user is the writer's name. */
public class Comment {

    private Integer id;
    private String user, content;

    public Integer getId() { return id; }
    public String getUser() { return user; }
    public String getContent() { return content; }
}
