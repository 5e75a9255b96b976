package com.solmenia.agent.Modals;

/**
 * One image or signature of a task stop: its URL.
 */
public class ImagePojo {
    private String image_path;

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }
}
