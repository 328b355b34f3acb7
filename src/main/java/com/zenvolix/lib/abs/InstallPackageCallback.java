package com.zenvolix.lib.abs;

import com.zenvolix.lib.InstallResult;

/** Gets the result of FCore.installPackageAsUser(..., callback) on the main thread. */
public interface InstallPackageCallback {
   void onResult(InstallResult result);
}
