package com.evdadex.share.models;

import java.util.ArrayList;

/** The contacts export: one entry per phone number. */
public class ContactsModel {
    private ArrayList<ContactItemModel> contactsList;

    public ArrayList<ContactItemModel> getContactsList() {
        return contactsList;
    }

    public void setContactsList(ArrayList<ContactItemModel> contactsList) {
        this.contactsList = contactsList;
    }
}
