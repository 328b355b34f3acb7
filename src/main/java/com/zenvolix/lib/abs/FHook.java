package com.zenvolix.lib.abs;

/** A hook an app process installs once, at start (ProxyContentProvider calls setup on each). */
public interface FHook {
   void setup();
}
