package com.solmenia.agent.Modals;

/**
 * One FAQ tab: its title and the FAQ type it lists.
 */
public class HeaderPojo {
    private String title;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
