/*
 * Holds a single info string, which starts as null, behind a getter and a setter.
 */
package com.em.belkaruser.Activity.Util;

public class About {
    String info;

    public String getInfo() {
        return info;
    }


    public void setInfo(String info) {
        this.info = info;
    }
}
