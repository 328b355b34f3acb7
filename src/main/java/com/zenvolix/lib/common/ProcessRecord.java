package com.zenvolix.lib.common;

import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.ConditionVariable;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import com.zenvolix.lib.client.proxy.FManifest;

import unnamed.IActivityThread;

/**
 * One app process of a user space, run in proxy process slot fpid. The record is also the
 * process's token (a Binder) handed to it in its AppConfig.
 */
public final class ProcessRecord extends Binder implements Parcelable {
   public static final Parcelable.Creator<ProcessRecord> CREATOR = new Parcelable.Creator<ProcessRecord>() {
      @Override
      public ProcessRecord createFromParcel(Parcel in) {
         return new ProcessRecord(in);
      }

      @Override
      public ProcessRecord[] newArray(int size) {
         return new ProcessRecord[size];
      }
   };
   public final ApplicationInfo info;
   public final String packageName;
   public final String processName;
   /** The engine's activity thread in that process; set once it answered "_init_". */
   public IActivityThread fActivityThread;
   public IInterface appThread;
   public int uid;
   public int pid;
   public int fuid;
   public int fpid;
   public int callingFUid;
   public int userId;
   /** Opened once the process is initialised (or given up). */
   public final ConditionVariable initLock = new ConditionVariable();

   public ProcessRecord(ApplicationInfo info, String processName) {
      this.info = info;
      this.packageName = info.packageName;
      this.processName = processName;
   }

   protected ProcessRecord(Parcel in) {
      this.info = in.readParcelable(ApplicationInfo.class.getClassLoader());
      this.packageName = in.readString();
      this.processName = in.readString();
      this.uid = in.readInt();
      this.pid = in.readInt();
      this.fuid = in.readInt();
      this.fpid = in.readInt();
      this.callingFUid = in.readInt();
      this.userId = in.readInt();
   }

   public String getPackageName() {
      return this.packageName;
   }

   public String getProcessName() {
      return this.processName;
   }

   public int getPid() {
      return this.pid;
   }

   public int getUserId() {
      return this.userId;
   }

   public int getFpid() {
      return this.fpid;
   }

   public int getFuid() {
      return this.fuid;
   }

   public int getCallingFUid() {
      return this.callingFUid;
   }

   /** Authority of the proxy provider that starts this process's slot. */
   public String getProviderAuthority() {
      return FManifest.getProxyAuthorities(this.fpid);
   }

   public AppConfig getClientConfig() {
      AppConfig config = new AppConfig();
      config.packageName = this.packageName;
      config.processName = this.processName;
      config.fpid = this.fpid;
      config.fuid = this.fuid;
      config.uid = this.uid;
      config.callingFUid = this.callingFUid;
      config.userId = this.userId;
      config.token = this;
      return config;
   }

   /** Kills the host process running it (only when it is known). */
   public void kill() {
      if (this.pid > 0) {
         try {
            Process.killProcess(this.pid);
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(this.info, flags);
      dest.writeString(this.packageName);
      dest.writeString(this.processName);
      dest.writeInt(this.uid);
      dest.writeInt(this.pid);
      dest.writeInt(this.fuid);
      dest.writeInt(this.fpid);
      dest.writeInt(this.callingFUid);
      dest.writeInt(this.userId);
   }

   @Override
   public String toString() {
      return "ProcessRecord{packageName='" + this.packageName + "', processName='" + this.processName + "', pid=" + this.pid
            + ", fpid=" + this.fpid + ", fuid=" + this.fuid + ", userId=" + this.userId + "}";
   }
}
