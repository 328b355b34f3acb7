/*
 * Keeps install settings as a bit set in one int, so the object parcels as a single writeInt and
 * readInt pair. Flags combine with bitwise OR, for example
 * makeFlag(FLAG_SYSTEM).makeFlag(FLAG_URI) gives flags 5.
 */
package com.zenvolix.lib.common.pm;

import android.os.Parcel;
import android.os.Parcelable;

/** How a package is installed into the engine (what the install steps are handed). */
public final class InstallOption implements Parcelable {
   public static final Parcelable.Creator<InstallOption> CREATOR = new Parcelable.Creator<InstallOption>() {
      @Override
      public InstallOption createFromParcel(Parcel in) {
         return new InstallOption(in);
      }

      @Override
      public InstallOption[] newArray(int size) {
         return new InstallOption[size];
      }
   };
   /**
    * Each flag is a distinct power of two, so each one occupies its own bit.
    */
   public static final int FLAG_SYSTEM = 1;
   public static final int FLAG_STORAGE = 2;
   public static final int FLAG_URI = 4;
   public int flags;

   public InstallOption() {
   }

   protected InstallOption(Parcel in) {
      this.flags = in.readInt();
   }

   /**
    * Returns true if any bit of the argument is set, so isFlag(FLAG_SYSTEM | FLAG_URI) on flags 4
    * is true.
    */
   public boolean isFlag(int flag) {
      return (this.flags & flag) != 0;
   }

   /**
    * Returns this so calls can be chained, and setting a flag that is already set changes nothing.
    */
   public InstallOption makeFlag(int flag) {
      this.flags |= flag;
      return this;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.flags);
   }
}
