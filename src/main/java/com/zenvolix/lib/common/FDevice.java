package com.zenvolix.lib.common;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

/** The device identity a user space shows its apps (model, brand, ids); new FDevice() is the real device's. */
public final class FDevice implements Parcelable {
   public static final Parcelable.Creator<FDevice> CREATOR = new Parcelable.Creator<FDevice>() {
      @Override
      public FDevice createFromParcel(Parcel in) {
         return new FDevice(in);
      }

      @Override
      public FDevice[] newArray(int size) {
         return new FDevice[size];
      }
   };
   public String brand = Build.BRAND;
   public String manufacturer = Build.MANUFACTURER;
   public String model = Build.MODEL;
   public String device = Build.DEVICE;
   public String product = Build.PRODUCT;
   public String fingerprint = Build.FINGERPRINT;
   public String serial;
   public String androidId;
   public String imei;
   public String wifiMac;

   public FDevice() {
   }

   protected FDevice(Parcel in) {
      this.brand = in.readString();
      this.manufacturer = in.readString();
      this.model = in.readString();
      this.device = in.readString();
      this.product = in.readString();
      this.fingerprint = in.readString();
      this.serial = in.readString();
      this.androidId = in.readString();
      this.imei = in.readString();
      this.wifiMac = in.readString();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.brand);
      dest.writeString(this.manufacturer);
      dest.writeString(this.model);
      dest.writeString(this.device);
      dest.writeString(this.product);
      dest.writeString(this.fingerprint);
      dest.writeString(this.serial);
      dest.writeString(this.androidId);
      dest.writeString(this.imei);
      dest.writeString(this.wifiMac);
   }
}
