/*
 * Packs an exported app's format version, package name and accounts into one Parcelable. The
 * accounts are written as a typed list and read back with FAccount.CREATOR, so each account's
 * layout follows FAccount.writeToParcel.
 */
package com.zenvolix.lib.system.server.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvolix.lib.system.server.accounts.FAccount;

import java.util.ArrayList;
import java.util.List;

/** The app.data record of an exported app: format version, package name and the accounts it added. */
public final class FAppData implements Parcelable {
    public int version;
    public String packageName;
    public List<FAccount> accounts;

    public static final Creator<FAppData> CREATOR = new Creator<FAppData>() {
        @Override
        public FAppData createFromParcel(Parcel in) {
            return new FAppData(in);
        }

        @Override
        public FAppData[] newArray(int size) {
            return new FAppData[size];
        }
    };

    public FAppData(int version, String packageName, List<FAccount> accounts) {
        this.version = version;
        this.packageName = packageName;
        this.accounts = accounts;
    }

    public FAppData(Parcel in) {
        version = in.readInt();
        packageName = in.readString();
        ArrayList<FAccount> list = in.createTypedArrayList(FAccount.CREATOR);
        // A null list written by writeTypedList reads back as null, and replacing it with an empty
        // list means a decoded record never has null accounts.
        accounts = list != null ? list : new ArrayList<FAccount>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeString(packageName);
        // The public constructor accepts null accounts, and writeTypedList records that as a null
        // list, which the Parcel constructor then turns into an empty one.
        dest.writeTypedList(accounts);
    }

    @Override
    public String toString() {
        return "FAppData{version=" + version + ", packageName='" + packageName + "', accounts=" + accounts + "}";
    }
}
