package com.zenvolix.lib.common.am;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;

/**
 * A broadcast's PendingResult as it crosses processes: the proxy receiver's result (after goAsync)
 * is carried to the app process, which rebuilds it (build) to run the app's receiver and finish it.
 */
public final class PendingResultData implements Parcelable {
   public static final Parcelable.Creator<PendingResultData> CREATOR = new Parcelable.Creator<PendingResultData>() {
      @Override
      public PendingResultData createFromParcel(Parcel in) {
         return new PendingResultData(in);
      }

      @Override
      public PendingResultData[] newArray(int size) {
         return new PendingResultData[size];
      }
   };
   public int mType;
   public boolean mOrderedHint;
   public boolean mInitialStickyHint;
   public IBinder mToken;
   public int mSendingUser;
   public int mFlags;
   public int mResultCode;
   public String mResultData;
   public Bundle mResultExtras;
   public boolean mAbortBroadcast;
   public boolean mFinished;

   public PendingResultData(BroadcastReceiver.PendingResult result) {
      this.mType = (Integer) read(result, "mType", 0);
      this.mOrderedHint = (Boolean) read(result, "mOrderedHint", false);
      this.mInitialStickyHint = (Boolean) read(result, "mInitialStickyHint", false);
      this.mToken = (IBinder) read(result, "mToken", null);
      this.mSendingUser = (Integer) read(result, "mSendingUser", 0);
      this.mFlags = (Integer) read(result, "mFlags", 0);
      this.mResultCode = result.getResultCode();
      this.mResultData = result.getResultData();
      this.mResultExtras = result.getResultExtras(false);
      this.mAbortBroadcast = result.getAbortBroadcast();
      this.mFinished = (Boolean) read(result, "mFinished", false);
   }

   protected PendingResultData(Parcel in) {
      this.mType = in.readInt();
      this.mOrderedHint = in.readByte() != 0;
      this.mInitialStickyHint = in.readByte() != 0;
      this.mToken = in.readStrongBinder();
      this.mSendingUser = in.readInt();
      this.mFlags = in.readInt();
      this.mResultCode = in.readInt();
      this.mResultData = in.readString();
      this.mResultExtras = in.readBundle(getClass().getClassLoader());
      this.mAbortBroadcast = in.readByte() != 0;
      this.mFinished = in.readByte() != 0;
   }

   private static Object read(Object target, String name, Object fallback) {
      try {
         Field field = BroadcastReceiver.PendingResult.class.getDeclaredField(name);
         field.setAccessible(true);
         Object value = field.get(target);
         return value != null ? value : fallback;
      } catch (Throwable e) {
         return fallback;
      }
   }

   /** A PendingResult of the same broadcast: finishing it finishes the original one. */
   public BroadcastReceiver.PendingResult build() {
      return new BroadcastReceiver.PendingResult(this.mResultCode, this.mResultData, this.mResultExtras, this.mType,
            this.mOrderedHint, this.mInitialStickyHint, this.mToken, this.mSendingUser, this.mFlags);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.mType);
      dest.writeByte((byte) (this.mOrderedHint ? 1 : 0));
      dest.writeByte((byte) (this.mInitialStickyHint ? 1 : 0));
      dest.writeStrongBinder(this.mToken);
      dest.writeInt(this.mSendingUser);
      dest.writeInt(this.mFlags);
      dest.writeInt(this.mResultCode);
      dest.writeString(this.mResultData);
      dest.writeBundle(this.mResultExtras);
      dest.writeByte((byte) (this.mAbortBroadcast ? 1 : 0));
      dest.writeByte((byte) (this.mFinished ? 1 : 0));
   }

   @Override
   public String toString() {
      return "PendingResultData{mType=" + this.mType + ", mOrderedHint=" + this.mOrderedHint + ", mToken=" + this.mToken
            + ", mSendingUser=" + this.mSendingUser + ", mResultCode=" + this.mResultCode + "}";
   }
}
