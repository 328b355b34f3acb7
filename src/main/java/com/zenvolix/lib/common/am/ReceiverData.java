/*
 * Carries a broadcast, its receiver and its pending result across a Binder call as one Parcelable.
 * The sender fills the public fields after the no-argument constructor, and CREATOR rebuilds the
 * object through the Parcel constructor. That constructor reads the three fields in the same order
 * writeToParcel writes them, so the two must always change together.
 */
package com.zenvolix.lib.common.am;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

/** A broadcast to deliver to an app's static receiver: the intent, the receiver, and its pending result. */
public final class ReceiverData implements Parcelable {
   public static final Parcelable.Creator<ReceiverData> CREATOR = new Parcelable.Creator<ReceiverData>() {
      @Override
      public ReceiverData createFromParcel(Parcel in) {
         return new ReceiverData(in);
      }

      @Override
      public ReceiverData[] newArray(int size) {
         return new ReceiverData[size];
      }
   };
   public Intent intent;
   public ActivityInfo activityInfo;
   public PendingResultData data;

   public ReceiverData() {
   }

   protected ReceiverData(Parcel in) {
      // Each nested Parcelable is read with its own class's loader, and a null field written by
      // writeParcelable comes back as null.
      this.intent = in.readParcelable(Intent.class.getClassLoader());
      this.activityInfo = in.readParcelable(ActivityInfo.class.getClassLoader());
      this.data = in.readParcelable(PendingResultData.class.getClassLoader());
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(this.intent, flags);
      dest.writeParcelable(this.activityInfo, flags);
      dest.writeParcelable(this.data, flags);
   }
}
