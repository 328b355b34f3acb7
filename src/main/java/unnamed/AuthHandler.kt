package unnamed

import android.app.Activity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * Ties the one-key login helper to the activity that hosts its login page. The page's look is the
 * SDK's; the sign-in stand-in in stubs/ shows none, so there is nothing to set up on it.
 */
class AuthHandler(val activity: Activity, val authHelper: PhoneNumberAuthHelper)
