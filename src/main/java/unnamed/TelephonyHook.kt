package unnamed

/** SIM subscriptions; the calls pass through unchanged. */
@HookService("com.android.internal.telephony.ISub")
class TelephonyHook : HookRegistry()
