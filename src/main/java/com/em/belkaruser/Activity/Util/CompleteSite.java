/*
 * Plain data holder for one site: nine string fields, each with a getter and setter and no checks.
 * Every value stays a string, coordinates and dates included, so any parsing is up to the caller.
 */
package com.em.belkaruser.Activity.Util;

/**
 * One work site as the server sends it; completedate is set only for a completed site.
 */
public class CompleteSite {
    /**
     * Package-private, so classes in this package can read the fields directly. Each field is null
     * until its setter runs.
     */
    String id, name, address, contact, lingitude, latitude, currentdate, completedate, image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getLingitude() {
        return lingitude;
    }

    public void setLingitude(String lingitude) {
        this.lingitude = lingitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCurrentdate() {
        return currentdate;
    }

    public void setCurrentdate(String currentdate) {
        this.currentdate = currentdate;
    }

    /**
     * Returns null for a site whose completion date was never set.
     */
    public String getCompletedate() {
        return completedate;
    }

    public void setCompletedate(String completedate) {
        this.completedate = completedate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
