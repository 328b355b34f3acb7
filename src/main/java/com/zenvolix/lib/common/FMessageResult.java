package com.zenvolix.lib.common;

import android.os.Parcel;
import android.os.Parcelable;

/** Answer of the data manager's import/export: success, and the message shown when it failed. */
public final class FMessageResult implements Parcelable {
   public static final Parcelable.Creator<FMessageResult> CREATOR = new Parcelable.Creator<FMessageResult>() {
      @Override
      public FMessageResult createFromParcel(Parcel in) {
         return new FMessageResult(in);
      }

      @Override
      public FMessageResult[] newArray(int size) {
         return new FMessageResult[size];
      }
   };
   public boolean success;
   public String msg;

   public FMessageResult(boolean success, String msg) {
      this.success = success;
      this.msg = msg;
   }

   protected FMessageResult(Parcel in) {
      this.success = in.readByte() != 0;
      this.msg = in.readString();
   }

   public static FMessageResult buildError(String msg) {
      return new FMessageResult(false, msg);
   }

   public static FMessageResult buildSuccess() {
      return new FMessageResult(true, null);
   }

   public boolean isSuccess() {
      return this.success;
   }

   public String getMsg() {
      return this.msg;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeByte((byte) (this.success ? 1 : 0));
      dest.writeString(this.msg);
   }

   @Override
   public String toString() {
      return "FMessageResult{success=" + this.success + ", msg='" + this.msg + "'}";
   }
}
