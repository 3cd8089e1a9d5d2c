/*
 * Immutable holder of given, family and display names, any of which may be null. equals and
 * hashCode cover all three fields, so two names match only when every part matches.
 */
package com.syvevik.bound.alarm.android.auth;

public class PersonName {
    public final String givenName;
    public final String familyName;
    public final String displayName;

    public PersonName(String givenName, String familyName, String displayName) {
        this.givenName = givenName;
        this.familyName = familyName;
        this.displayName = displayName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PersonName that = (PersonName) o;

        // Each part treats two nulls as equal and a null against a non-null as different.
        if (givenName != null ? !givenName.equals(that.givenName) : that.givenName != null)
            return false;
        if (familyName != null ? !familyName.equals(that.familyName) : that.familyName != null)
            return false;
        return displayName != null ? displayName.equals(that.displayName) : that.displayName == null;

    }

    @Override
    public int hashCode() {
        // Combines the parts with multiplier 31, counting null parts as 0. All three null gives 0,
        // and swapping the given and family names usually changes the hash.
        int result = givenName != null ? givenName.hashCode() : 0;
        result = 31 * result + (familyName != null ? familyName.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        return result;
    }
}
