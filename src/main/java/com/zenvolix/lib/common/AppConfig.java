package com.zenvolix.lib.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** What a proxy process is told in "_init_": which app process of which user space it now runs. */
public final class AppConfig implements Parcelable {
   public static final Parcelable.Creator<AppConfig> CREATOR = new Parcelable.Creator<AppConfig>() {
      @Override
      public AppConfig createFromParcel(Parcel in) {
         return new AppConfig(in);
      }

      @Override
      public AppConfig[] newArray(int size) {
         return new AppConfig[size];
      }
   };
   public String packageName;
   public String processName;
   /** Proxy process slot. */
   public int fpid;
   /** The app's id in the engine. */
   public int fuid;
   /** The host uid it really runs under. */
   public int uid;
   public int callingFUid;
   public int userId;
   public IBinder token;

   public AppConfig() {
   }

   protected AppConfig(Parcel in) {
      this.packageName = in.readString();
      this.processName = in.readString();
      this.fpid = in.readInt();
      this.fuid = in.readInt();
      this.uid = in.readInt();
      this.callingFUid = in.readInt();
      this.userId = in.readInt();
      this.token = in.readStrongBinder();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.packageName);
      dest.writeString(this.processName);
      dest.writeInt(this.fpid);
      dest.writeInt(this.fuid);
      dest.writeInt(this.uid);
      dest.writeInt(this.callingFUid);
      dest.writeInt(this.userId);
      dest.writeStrongBinder(this.token);
   }

   @Override
   public String toString() {
      return "AppConfig{packageName='" + this.packageName + "', processName='" + this.processName + "', fpid=" + this.fpid
            + ", fuid=" + this.fuid + ", uid=" + this.uid + ", userId=" + this.userId + "}";
   }
}
