/*
 * Plain holder of a name and an image url, both null until set. The vastu adapter rows show the
 * name.
 */
package com.em.belkaruser.Activity.Util;

/**
 * Holds one name and image url.
 */
public class Vastu {
    String name, image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
