package com.zenvolix.lib.common.job;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

/** An app's job scheduled on the host under a virtual job id, run by the host's proxy job service. */
public final class JobRecord implements Parcelable {
   public static final Parcelable.Creator<JobRecord> CREATOR = new Parcelable.Creator<JobRecord>() {
      @Override
      public JobRecord createFromParcel(Parcel in) {
         return new JobRecord(in);
      }

      @Override
      public JobRecord[] newArray(int size) {
         return new JobRecord[size];
      }
   };
   /** The id the app gave. */
   public int realJobId;
   /** The id it has on the host's JobScheduler. */
   public int virtualJobId;
   public String packageName;
   /** The app's own job service. */
   public ComponentName service;
   public int userId;

   public JobRecord(int realJobId, int virtualJobId, String packageName, ComponentName service, int userId) {
      this.realJobId = realJobId;
      this.virtualJobId = virtualJobId;
      this.packageName = packageName;
      this.service = service;
      this.userId = userId;
   }

   protected JobRecord(Parcel in) {
      this.realJobId = in.readInt();
      this.virtualJobId = in.readInt();
      this.packageName = in.readString();
      this.service = in.readParcelable(ComponentName.class.getClassLoader());
      this.userId = in.readInt();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.realJobId);
      dest.writeInt(this.virtualJobId);
      dest.writeString(this.packageName);
      dest.writeParcelable(this.service, flags);
      dest.writeInt(this.userId);
   }

   @Override
   public String toString() {
      return "JobRecord{realJobId=" + this.realJobId + ", virtualJobId=" + this.virtualJobId + ", packageName='"
            + this.packageName + "', service=" + this.service + ", userId=" + this.userId + "}";
   }
}
