// Stand-in for Umeng's common SDK: the OAID callback interface.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
