/*
 * Plain getter and setter holder with no checks; both fields stay null until set.
 */
package com.evdadex.share.models;

/** One contact's name with one of its numbers. */
public class ContactItemModel {
    private String givenName;
    private String number;

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
