package com.quavafen.stepaward.module.main.bean;

/**
 * One tab of the main screen, as the server lists it: its kind ({@code type}: 1 a screen of the app by {@code id},
 * 2 a web page or route by {@code url}, 4 an ad page by {@code style}), its place and its title.
 */
public class MainTabBean {
    private int id;
    private int type;
    private int index;
    private String url;
    private String title;
    private String style;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
