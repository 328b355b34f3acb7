/*
 * Holds four integer cell identifiers that cross processes as a Parcelable. The Parcel constructor
 * reads them in the same mcc, mnc, lac, cid order that writeToParcel writes them.
 */
package com.zenvolix.lib.common.location;

import android.os.Parcel;
import android.os.Parcelable;

/** A cell tower reported to an app in place of the real one (mcc, mnc, lac, cid). */
public final class FCell implements Parcelable {
   public static final Parcelable.Creator<FCell> CREATOR = new Parcelable.Creator<FCell>() {
      @Override
      public FCell createFromParcel(Parcel in) {
         return new FCell(in);
      }

      @Override
      public FCell[] newArray(int size) {
         return new FCell[size];
      }
   };
   public int mcc;
   public int mnc;
   public int lac;
   public int cid;

   /**
    * Leaves every field at zero, and callers then set the public fields directly.
    */
   public FCell() {
   }

   protected FCell(Parcel in) {
      this.mcc = in.readInt();
      this.mnc = in.readInt();
      this.lac = in.readInt();
      this.cid = in.readInt();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.mcc);
      dest.writeInt(this.mnc);
      dest.writeInt(this.lac);
      dest.writeInt(this.cid);
   }
}
