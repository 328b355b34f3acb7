/*
 * Exception that carries an error code, a user-facing message, a log text and an optional cause.
 * Constructors either take these parts directly, filling in a default message and log when they
 * are absent, or copy the code and message from an Error. All four fields stay mutable through
 * setters.
 */
package com.tormetia.hidecalculator.net;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppException extends Exception {
   private int errCode;
   private String errorLog;
   private String errorMsg;
   private Throwable throwable;

   /**
    * Kotlin default-argument bridge: bit 4 of mask replaces errorLog with an empty string and bit
    * 8 drops the throwable, so mask 12 gives log "" and no cause.
    */
   public AppException(int errCode, String errorMsg, String errorLog, Throwable throwable, int mask, DefaultConstructorMarker marker) {
      this(errCode, errorMsg, (mask & 4) != 0 ? "" : errorLog, (mask & 8) != 0 ? (Throwable)null : throwable);
   }

   /**
    * A failed response: no throwable.
    */
   public AppException(int errCode, String errorMsg, String errorLog) {
      this(errCode, errorMsg, errorLog, null);
   }

   public AppException(int errCode, String errorMsg, String log, Throwable throwable) {
      super(errorMsg);
      String message = errorMsg;
      if (errorMsg == null) {
         message = "请求失败，请稍后再试";
      }

      this.errorMsg = message;
      this.errCode = errCode;
      String logText;
      // A null log falls back to the message, which has already been defaulted, so this
      // constructor never leaves errorLog null.
      if (log == null) {
         logText = this.errorMsg;
      } else {
         logText = log;
      }

      this.errorLog = logText;
      this.throwable = throwable;
   }

   public AppException(Error error, Throwable throwable) {
      super();
      Intrinsics.checkNotNullParameter(error, "error");
      this.errCode = error.getKey();
      this.errorMsg = error.getValue();
      // Nothing is passed to super here, so getMessage() returns null. errorLog takes the
      // throwable's message, or null when there is no throwable.
      this.errorLog = throwable != null ? throwable.getMessage() : null;
      this.throwable = throwable;
   }

   public final int getErrCode() {
      return this.errCode;
   }

   public final String getErrorLog() {
      return this.errorLog;
   }

   public final String getErrorMsg() {
      return this.errorMsg;
   }

   public final Throwable getThrowable() {
      return this.throwable;
   }

   public final void setErrCode(int errCode) {
      this.errCode = errCode;
   }

   public final void setErrorLog(String errorLog) {
      this.errorLog = errorLog;
   }

   public final void setErrorMsg(String errorMsg) {
      Intrinsics.checkNotNullParameter(errorMsg, "<set-?>");
      this.errorMsg = errorMsg;
   }

   public final void setThrowable(Throwable throwable) {
      this.throwable = throwable;
   }
}
