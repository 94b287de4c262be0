/*
 * Gson-filled status that holds kind, title and description, quote color and font, and stored
 * original and thumbnail names. It also holds the owner's id and name and counts of views, shares
 * and six reactions. Every field is boxed, so any the reply omits reads as null. The upload test
 * expects color and font to be null for every kind except a quote.
 */
package com.telsavex.video_ida99.model;

public class Status {

    private Integer id, font, userid, views, shares, like, love, haha, woow, sad, angry;
    private String kind, title, description, color, original, thumbnail, user;

    public Integer getId() { return id; }
    public String getKind() { return kind; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getColor() { return color; }
    public Integer getFont() { return font; }
    public String getOriginal() { return original; }
    public String getThumbnail() { return thumbnail; }
    public Integer getUserid() { return userid; }
    public String getUser() { return user; }
    public Integer getViews() { return views; }
    public Integer getShares() { return shares; }
    public Integer getLike() { return like; }
    public Integer getLove() { return love; }
    public Integer getHaha() { return haha; }
    public Integer getWoow() { return woow; }
    public Integer getSad() { return sad; }
    public Integer getAngry() { return angry; }
}
