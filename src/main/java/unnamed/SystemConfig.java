/*
 * Holds the app's persisted switches and counts. Each one is a delegate bound to one key with a
 * default value in a single multi-process MMKV store. Accessors pass INSTANCE and the matching
 * KProperty from properties to the delegate's getValue or setValue, so the index used must line up
 * with that property's position in the array. Seven settings use RestartOnChangeDelegate and one
 * uses MmkvRulePreference instead of MmkvPreference, and their different behaviour lives in those
 * classes. Only lastLevel and killPackageAndRemoveTask get static accessors here.
 */
package unnamed;

import android.os.Build;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.reflect.KProperty;

public final class SystemConfig {
   /**
    * 隐藏路径
    */
   public static final MmkvPreference hidePath;
   /**
    * 隐藏根
    */
   public static final MmkvPreference hideRoot;
   /**
    * 隐藏sim
    */
   public static final MmkvPreference hideSim;
   /**
    * 隐藏vpn
    */
   public static final RestartOnChangeDelegate hideVpn;
   /**
    * 可见外部应用程序
    */
   public static final MmkvPreference visibleExternalApp;
   /**
    * 禁用kill
    */
   public static final RestartOnChangeDelegate disableKill;
   /**
    * 稳定模式
    */
   public static final RestartOnChangeDelegate stablePattern;
   /**
    * 禁用网络
    */
   public static final RestartOnChangeDelegate disableNetwork;
   /**
    * 预载程序个数
    */
   public static final MmkvPreference preloadProcess;
   /**
    * 开启启动器显示
    */
   public static final MmkvPreference enableLauncherView;
   /**
    * 允许系统交互
    */
   public static final MmkvPreference allowSystemInteraction;
   /**
    * 允许安全键盘
    */
   public static final MmkvPreference allowSecurityKeyboard;
   /**
    * 返回首页
    */
   public static final MmkvPreference backToHome;
   /**
    * 使用钩子
    */
   public static final RestartOnChangeDelegate useHook;
   /**
    * 虚拟uid
    */
   public static final RestartOnChangeDelegate virtualUid;
   /**
    * 覆盖opPackageName
    */
   public static final RestartOnChangeDelegate overrideOpPackageName;
   /**
    * 预加载应用
    */
   public static final MmkvPreference preloadApplication;
   /**
    * 预加载应用程序计数
    */
   public static final MmkvPreference preloadApplicationCount;
   /**
    * Backed by the property named useOptRule at index 18 of properties, with default false.
    */
   public static final MmkvRulePreference optFRule;
   /**
    * 自动设置为前台程序
    */
   public static final MmkvPreference autoForeground;
   /**
    * 默认为当前系统的 SDK 版本
    */
   public static final MmkvPreference lastLevel;
   /**
    * 高度安全模式
    */
   public static final MmkvPreference privateSecurity;
   /**
    * 克隆APP自动卸载时保留数据
    */
   public static final MmkvPreference keepAppDataOnAutoUninstall;
   /**
    * Matches properties[23] and defaults to true.
    */
   public static final MmkvPreference killPackageAndRemoveTask;
   /**
    * Holds one KProperty per setting in field order, 24 in all, so index 20 is lastLevel and index
    * 23 is killPackageAndRemoveTask. Some property names differ from the field names, such as
    * hideVPN, visitExternalApp and preloadProcessCount.
    */
   public static final KProperty[] properties;
   public static final SystemConfig INSTANCE;

   static {
      // INSTANCE is still unassigned here, so the property references get a null receiver
      final SystemConfig receiver = SystemConfig.INSTANCE;
      properties = new KProperty[]{new MutablePropertyReference0Impl(receiver, SystemConfig.class, "hidePath", "getHidePath()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "hideRoot", "getHideRoot()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "hideSim", "getHideSim()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "hideVPN", "getHideVPN()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "visitExternalApp", "getVisitExternalApp()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "disableKill", "getDisableKill()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "stablePattern", "getStablePattern()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "disableNetwork", "getDisableNetwork()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "preloadProcessCount", "getPreloadProcessCount()I", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "enableLauncherView", "getEnableLauncherView()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "allowSystemInteraction", "getAllowSystemInteraction()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "allowSecurityKeyboard", "getAllowSecurityKeyboard()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "backToHome", "getBackToHome()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "useHook", "getUseHook()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "virtualUid", "getVirtualUid()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "overrideOpPackageName", "getOverrideOpPackageName()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "preloadApplication", "getPreloadApplication()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "preloadApplicationCount", "getPreloadApplicationCount()I", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "useOptRule", "getUseOptRule()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "autoForeground", "getAutoForeground()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "lastLevel", "getLastLevel()I", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "privateSecurity", "getPrivateSecurity()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "keepAppDataOnAutoUninstall", "getKeepAppDataOnAutoUninstall()Z", 0), new MutablePropertyReference0Impl(receiver, SystemConfig.class, "killPackageAndRemoveTask", "getKillPackageAndRemoveTask()Z", 0)};
      // INSTANCE is set only after properties, and the delegates only after both, so nothing in
      // this block may read a delegate field before its assignment below.
      INSTANCE = new SystemConfig();
      // Multi-process mode, so every process that opens this ID sees the same values.
      MMKV mmkv = MMKV.mmkvWithID("f_system_config", MMKV.MULTI_PROCESS_MODE);
      // All keys share one store, so renaming a key string leaves any value saved under the old
      // key unread.
      hidePath = new MmkvPreference<>("_hide_path", false, mmkv);
      hideRoot = new MmkvPreference<>("_hide_root", false, mmkv);
      hideSim = new MmkvPreference<>("_hide_sim", false, mmkv);
      // Same key-and-default shape as MmkvPreference, but a different delegate type. The same
      // applies to disableKill, stablePattern, disableNetwork, useHook, virtualUid and
      // overrideOpPackageName.
      hideVpn = new RestartOnChangeDelegate<>("_hide_vpn", false, mmkv);
      visibleExternalApp = new MmkvPreference<>("_visible_external_app", false, mmkv);
      disableKill = new RestartOnChangeDelegate<>("_disable_kill", false, mmkv);
      stablePattern = new RestartOnChangeDelegate<>("_stable_pattern", true, mmkv);
      disableNetwork = new RestartOnChangeDelegate<>("_disable_network", false, mmkv);
      preloadProcess = new MmkvPreference<>("_preload_process", 3, mmkv);
      enableLauncherView = new MmkvPreference<>("_enable_launcher_view", true, mmkv);
      allowSystemInteraction = new MmkvPreference<>("_allow_system_interaction", true, mmkv);
      allowSecurityKeyboard = new MmkvPreference<>("_allow_security_keyboard", false, mmkv);
      backToHome = new MmkvPreference<>("_back_to_home", false, mmkv);
      useHook = new RestartOnChangeDelegate<>("_use_hook", false, mmkv);
      virtualUid = new RestartOnChangeDelegate<>("_virtual_uid", true, mmkv);
      overrideOpPackageName = new RestartOnChangeDelegate<>("_override_opPackageName", false, mmkv);
      preloadApplication = new MmkvPreference<>("_preload_application", true, mmkv);
      preloadApplicationCount = new MmkvPreference<>("_preload_application_count", 2, mmkv);
      optFRule = new MmkvRulePreference<>("_opt_f_rule", false, mmkv);
      autoForeground = new MmkvPreference<>("_auto_foreground", false, mmkv);
      // The default is the SDK level of the running system at the time this class loads, not a
      // fixed number.
      lastLevel = new MmkvPreference<>("_last_level", Build.VERSION.SDK_INT, mmkv);
      privateSecurity = new MmkvPreference<>("_private_security", false, mmkv);
      keepAppDataOnAutoUninstall = new MmkvPreference<>("_keep_app_data_on_auto_uninstall", true, mmkv);
      killPackageAndRemoveTask = new MmkvPreference<>("_kill_package_and_remove_task", true, mmkv);
   }

   public static final void setLastLevel(final int level) {
      // properties[20] is the lastLevel reference, so a shifted index would hand the delegate
      // another setting's property metadata.
      lastLevel.setValue(INSTANCE, properties[20], level);
   }

   public static final void setKillPackageAndRemoveTask(final boolean kill) {
      killPackageAndRemoveTask.setValue(INSTANCE, properties[23], kill);
   }

   public static final boolean getKillPackageAndRemoveTask() {
      // The delegate's value is cast to Boolean and then unboxed, so a null value would throw
      // NullPointerException and a non-Boolean value ClassCastException.
      return (Boolean) killPackageAndRemoveTask.getValue(INSTANCE, properties[23]);
   }
}
