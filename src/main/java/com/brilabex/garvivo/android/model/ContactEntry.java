/*
 * Contact record whose getters pick one email or phone to show, preferring an email and treating
 * an empty string as absent.
 */
package com.brilabex.garvivo.android.model;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ContactEntry {
    public long id;
    public String name;
    public Set<String> phones = new HashSet<String>();
    public Set<String> emails = new HashSet<String>();
    public long version = 1;
    public String photo;
    public String lookup;

    public ContactEntry() {
    }

    public ContactEntry(long id, String name) {
        this.id = id;
        this.name = name;
        phones = new HashSet<String>(Arrays.asList(name));
    }

    public String getEmail() {
        if (emails != null && emails.size() != 0) {
            // Takes whichever element the HashSet iterator yields first, which is not insertion
            // order; if that element is an empty string the result is null, even when other
            // entries exist.
            return "".equals(emails.iterator().next()) ? null : emails.iterator().next();
        }
        return null;
    }
    public String getPhone() {
        if (phones != null && phones.size() != 0) {
            return "".equals(phones.iterator().next()) ? null : phones.iterator().next();
        }
        return null;
    }
    public String getVisibleEmailOrPhone() {
        String email = getEmail();
        if (email != null) return email;
        return getPhone();
    }
}
