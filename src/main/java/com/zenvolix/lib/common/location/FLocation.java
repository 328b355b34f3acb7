/*
 * Holds a substitute position that crosses processes as a Parcelable and becomes an
 * android.location.Location through convert2SystemLocation. The four fields are written and read
 * in latitude, longitude, altitude, accuracy order.
 */
package com.zenvolix.lib.common.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/** A location reported to an app in place of the real one. */
public final class FLocation implements Parcelable {
   public static final Parcelable.Creator<FLocation> CREATOR = new Parcelable.Creator<FLocation>() {
      @Override
      public FLocation createFromParcel(Parcel in) {
         return new FLocation(in);
      }

      @Override
      public FLocation[] newArray(int size) {
         return new FLocation[size];
      }
   };
   public double latitude;
   public double longitude;
   public double altitude;
   public float accuracy;

   public FLocation() {
   }

   /**
    * Altitude and accuracy stay 0 here, so a Location converted from this object reports accuracy
    * 0.
    */
   public FLocation(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
   }

   protected FLocation(Parcel in) {
      this.latitude = in.readDouble();
      this.longitude = in.readDouble();
      this.altitude = in.readDouble();
      this.accuracy = in.readFloat();
   }

   public Location convert2SystemLocation() {
      // The "gps" provider name is what the resulting Location returns from getProvider.
      Location location = new Location("gps");
      location.setLatitude(this.latitude);
      location.setLongitude(this.longitude);
      location.setAltitude(this.altitude);
      location.setAccuracy(this.accuracy);
      // The time is stamped at each conversion, so the Location always looks current, however long
      // ago the coordinates were set.
      location.setTime(System.currentTimeMillis());
      return location;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeDouble(this.latitude);
      dest.writeDouble(this.longitude);
      dest.writeDouble(this.altitude);
      dest.writeFloat(this.accuracy);
   }
}
