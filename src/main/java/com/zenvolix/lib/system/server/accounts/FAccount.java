/*
 * Stores one account with its secrets and per-package settings, and flattens them into a Parcel.
 * writeToParcel emits the scalar fields first, then the userData and authTokens maps through
 * writeMap, then visibility as a count followed by key/int pairs. The Parcel constructor reads
 * everything back in the same order, so a new field must be added at the same position on both
 * sides.
 */
package com.zenvolix.lib.system.server.accounts;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * One account of a user space: the account, its password, user data, auth tokens, the visibility
 * per package and the package that added it.
 */
public final class FAccount implements Parcelable {
    public String name;
    public String type;
    public String password;
    public String packageName;
    public long lastAuthenticatedMs;
    /**
     * The maps are final and created here, so they are never null, and the Parcel constructor
     * fills them in place.
     */
    public final HashMap<String, String> userData = new HashMap<>();
    public final HashMap<String, String> authTokens = new HashMap<>();
    public final HashMap<String, Integer> visibility = new HashMap<>();

    public static final Creator<FAccount> CREATOR = new Creator<FAccount>() {
        @Override
        public FAccount createFromParcel(Parcel in) {
            return new FAccount(in);
        }

        @Override
        public FAccount[] newArray(int size) {
            return new FAccount[size];
        }
    };

    /**
     * Only name and type are copied: the password and packageName start null, lastAuthenticatedMs
     * starts at 0 and the maps start empty.
     */
    public FAccount(Account account) {
        this.name = account.name;
        this.type = account.type;
    }

    protected FAccount(Parcel in) {
        name = in.readString();
        type = in.readString();
        password = in.readString();
        packageName = in.readString();
        lastAuthenticatedMs = in.readLong();
        readMap(in, userData);
        readMap(in, authTokens);
        // Visibility is stored as a count followed by that many package and int pairs.
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            visibility.put(in.readString(), in.readInt());
        }
    }

    public Account toAccount() {
        return new Account(name, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(password);
        dest.writeString(packageName);
        dest.writeLong(lastAuthenticatedMs);
        writeMap(dest, userData);
        writeMap(dest, authTokens);
        dest.writeInt(visibility.size());
        for (java.util.Map.Entry<String, Integer> e : visibility.entrySet()) {
            dest.writeString(e.getKey());
            // A null visibility value is written as 0, so it reads back as 0 rather than null.
            dest.writeInt(e.getValue() != null ? e.getValue() : 0);
        }
    }

    /**
     * Writes a count and then key/value string pairs, which is the layout readMap consumes; for
     * example, {a=b} becomes 1, "a", "b".
     */
    private static void writeMap(Parcel dest, HashMap<String, String> map) {
        dest.writeInt(map.size());
        for (java.util.Map.Entry<String, String> e : map.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
    }

    private static void readMap(Parcel in, HashMap<String, String> map) {
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            map.put(in.readString(), in.readString());
        }
    }

    @Override
    public String toString() {
        return "FAccount{" + name + ", " + type + ", package " + packageName + "}";
    }
}
