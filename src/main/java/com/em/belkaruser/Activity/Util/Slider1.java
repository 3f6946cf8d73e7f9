package com.em.belkaruser.Activity.Util;

/**
 * One slider page: the image url and its description.
 */
public class Slider1 {
    String url, decription;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDecription() {
        return decription;
    }

    public void setDecription(String decription) {
        this.decription = decription;
    }
}
