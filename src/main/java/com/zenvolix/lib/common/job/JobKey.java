/*
 * Identifies an app's job by value so it can key a map or set. The fields are final, so a stored
 * key's hash never changes, and equals and hashCode both use all three fields. The Parcel
 * constructor and writeToParcel keep the same int, string, int order, which any added field must
 * follow on both sides.
 */
package com.zenvolix.lib.common.job;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** An app's job as the app names it: its job id, package and user space. */
public final class JobKey implements Parcelable {
   public static final Parcelable.Creator<JobKey> CREATOR = new Parcelable.Creator<JobKey>() {
      @Override
      public JobKey createFromParcel(Parcel in) {
         return new JobKey(in);
      }

      @Override
      public JobKey[] newArray(int size) {
         return new JobKey[size];
      }
   };
   public final int jobId;
   public final String packageName;
   public final int userId;

   public JobKey(int jobId, String packageName, int userId) {
      this.jobId = jobId;
      this.packageName = packageName;
      this.userId = userId;
   }

   protected JobKey(Parcel in) {
      this.jobId = in.readInt();
      this.packageName = in.readString();
      this.userId = in.readInt();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof JobKey)) return false;
      JobKey other = (JobKey) o;
      // Objects.equals lets two keys that both have a null packageName compare equal instead of
      // throwing.
      return this.jobId == other.jobId && this.userId == other.userId && Objects.equals(this.packageName, other.packageName);
   }

   @Override
   public int hashCode() {
      // Hashes the same three fields that equals compares, so equal keys always land in the same
      // bucket.
      return Objects.hash(this.jobId, this.packageName, this.userId);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.jobId);
      dest.writeString(this.packageName);
      dest.writeInt(this.userId);
   }
}
