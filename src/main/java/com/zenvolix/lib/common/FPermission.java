package com.zenvolix.lib.common;

import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/** The runtime permissions an app has been granted or denied in one user space (IFPermissionManagerService). */
public final class FPermission implements Parcelable {
   public static final Parcelable.Creator<FPermission> CREATOR = new Parcelable.Creator<FPermission>() {
      @Override
      public FPermission createFromParcel(Parcel in) {
         return new FPermission(in);
      }

      @Override
      public FPermission[] newArray(int size) {
         return new FPermission[size];
      }
   };
   public String packageName;
   public final Map<String, Boolean> permissions = new HashMap<>();

   public FPermission() {
   }

   public FPermission(String packageName) {
      this.packageName = packageName;
   }

   protected FPermission(Parcel in) {
      this.packageName = in.readString();
      int size = in.readInt();
      for (int i = 0; i < size; i++) {
         this.permissions.put(in.readString(), in.readByte() != 0);
      }
   }

   /** PERMISSION_GRANTED only for a permission granted here; unknown ones are denied. */
   public int checkPermission(String permission) {
      Boolean granted = this.permissions.get(permission);
      return granted != null && granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
   }

   public void setPermission(String permission, boolean granted) {
      this.permissions.put(permission, granted);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.packageName);
      dest.writeInt(this.permissions.size());
      for (Map.Entry<String, Boolean> entry : this.permissions.entrySet()) {
         dest.writeString(entry.getKey());
         dest.writeByte((byte) (entry.getValue() ? 1 : 0));
      }
   }
}
