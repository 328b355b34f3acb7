package com.zenvolix.lib.abs;

/** A service of the engine: SystemServiceManager calls systemReady on every service, then systemStarted. */
public interface ISystemService {
   void systemReady();

   void systemStarted();
}
