/*
 * Article holder with a title, an image address and an HTML body. Its fields have getters only,
 * and nothing in the class assigns them.
 */
package com.prileno.daygo.onbo.entity;

import java.io.Serializable;

/**
 * 一篇文章：标题、图片地址与 HTML 正文
 */
public class DataModel implements Serializable {

    private String title;

    private String img;

    private String content;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }
}
