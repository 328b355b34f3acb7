/*
 * Answers the account-manager binder interface for code running inside a user space, using the
 * shared AccountManagerService instance in place of the system service. The outer class carries
 * the interface descriptor, and each nested class carries the one method name it serves. Each
 * nested hook gets the caller's user space, the reflected method and the raw argument array, and
 * casts those arguments by position. Most hooks take their user id from the user space.
 * Synchronous reads and writes mostly run under the per-user accounts lock, and the token and
 * user-data writers call saveAccounts while still holding that lock. Calls that take an
 * IAccountManagerResponse either answer at once with a Bundle or hand the rest of the exchange to
 * a session object's run method.
 */
package com.zenvolix.lib.system.proxy

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorDescription
import android.accounts.IAccountManagerResponse
import android.os.Binder
import android.os.Bundle
import android.os.RemoteException
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import java.lang.reflect.Method
import java.util.Objects
import unnamed.AccountManagerService
import unnamed.AddAccountSession
import unnamed.AuthenticatorInfo
import unnamed.CopyAccountSession
import unnamed.EditPropertiesSession
import unnamed.GetAccountsFeaturesSession
import unnamed.GetAuthTokenLabelSession
import unnamed.GetAuthTokenSession
import unnamed.HookCallback
import unnamed.HookRegistry
import unnamed.HookService
import unnamed.Logger2
import unnamed.ProxyMethodHook
import unnamed.RemoveAccountSession
import unnamed.ResponseWrapper
import unnamed.UpdateCredentialsSession

/**
 * Holds no state of its own. The annotation ties it to the account-manager descriptor, and each
 * nested ProxyMethodHook subclass handles the method named in its own annotation.
 */
@HookService("android.accounts.IAccountManager")
class FIAccountManager : HookRegistry() {

    @ProxyMethod("getPassword")
    class GetPassword : ProxyMethodHook() {
        /**
         * Returns the stored password of the account in the caller's user space, or null when no
         * matching record exists. The lookup runs under the user's lock, so it is serialized with
         * writers that take the same lock.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account?
            val userId = userSpace.userId

            // A null account fails here, before the per-user accounts are loaded.
            if (account == null) throw IllegalArgumentException("account is null")

            val userAccounts = manager.getUserAccounts(userId)
            // The synchronized block's value becomes the result, so the record is found and read
            // in one locked step.
            val password: String? = synchronized(userAccounts.lock, {
                userAccounts.findAccount(account)?.password
            })
            // The log line records the binder caller's uid and pid, taken at the time of the call.
            Logger2.debug(
                "AccountManagerService", "getPassword: " + account +
                        ", caller's uid " + Binder.getCallingUid() +
                        ", pid " + Binder.getCallingPid()
            )
            return password
        }
    }


    @ProxyMethod("getUserData")
    class GetUserData : ProxyMethodHook() {
        /**
         * Looks up one user-data value of an account under the user's lock. A missing account and
         * a missing key both come back as null.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account
            val key = args[1] as String
            val userId = userSpace.userId
            val accounts = manager.getUserAccounts(userId)
            val userData: String?
            synchronized(accounts.lock, {
                // Example: if the account is absent, findAccount gives null, the empty HashMap
                // fallback is used, and get(key) returns null, exactly as for a present account
                // without that key.
                userData =
                    (accounts.findAccount(account)?.userData ?: HashMap<String, String>()).get(key)
            })
            // String.format renders a null value as the text "null" in the debug line.
            Logger2.debug(
                "AccountManagerService", String.format(
                    "getUserData( account: %s, key: %s, callerUid: %s, pid: %s = %s"
                    , account, key, Binder.getCallingUid(), Binder.getCallingPid(), userData
                )
            )
            return userData
        }
    }


    @ProxyMethod("getAuthenticatorTypes")
    class GetAuthenticatorTypes : ProxyMethodHook() {
        /**
         * Builds the description array from every entry in the manager's authenticator type map.
         * The user's accounts lock is held while that map is read.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val userAccounts = manager.getUserAccounts(userSpace.userId)
            val types: Array<AuthenticatorDescription>

            synchronized(userAccounts.lock, {
                val typesList = mutableListOf<AuthenticatorDescription>()
                // The array order follows the iteration order of typeMap.values.
                for (info: AuthenticatorInfo in manager.authenticators.typeMap.values) {
                    typesList.add(info.description)
                }
                types = typesList.toTypedArray()
            })

            return types
        }
    }


    @ProxyMethod("getAccountsForPackage")
    class GetAccountsForPackage : ProxyMethodHook() {
        /**
         * Returns the accounts in the caller's user space whose stored visibility entry for
         * packageName equals VISIBILITY_VISIBLE.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val packageName = args[0] as String
            val uid = args[1] as Int

            val accounts: Array<Account>

            val userAccounts = manager.getUserAccounts(userSpace.userId)
            synchronized(userAccounts.lock, {
                val accountsList = mutableListOf<Account>()

                // Each stored record is turned into a fresh Account through toAccount before it is
                // added, so the array holds no stored records.
                for (account in userAccounts.accounts) {
                    val visibility = account.visibility[packageName]
                    // Example: with visibility {"p": VISIBLE}, the account is listed for "p". It
                    // is left out for a package stored as NOT_VISIBLE and for one with no entry at
                    // all.
                    if (visibility != null && visibility == AccountManager.VISIBILITY_VISIBLE)
                        accountsList.add(account.toAccount())
                }
                accounts = accountsList.toTypedArray()
            })

            return accounts
        }
    }


    @ProxyMethod("getAccountsByTypeForPackage")
    class GetAccountsByTypeForPackage : ProxyMethodHook() {
        /**
         * Same filter as getAccountsForPackage, narrowed to accounts whose type equals the
         * requested type. The type check runs first, so accounts of other types never have their
         * visibility read.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()

            val type = args[0] as String
            // packageName may be null. A null key only matches an entry that was itself stored
            // under null.
            val packageName = args[1] as String?

            val accounts: Array<Account>

            val userAccounts = manager.getUserAccounts(userSpace.userId)
            synchronized(userAccounts.lock, {
                val accountsList = mutableListOf<Account>()
                for (account in userAccounts.accounts) {
                    if (account.toAccount().type == type) {
                        val visibility = account.visibility[packageName]
                        if (visibility != null && visibility == AccountManager.VISIBILITY_VISIBLE)
                            accountsList.add(account.toAccount())
                    }
                }
                accounts = accountsList.toTypedArray()
            })

            return accounts
        }
    }

    @ProxyMethod("getAccountByTypeAndFeatures")
    class GetAccountByTypeAndFeatures : ProxyMethodHook() {
        @Throws(RemoteException::class)
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            // Reports the accounts of one type to the response, either through a feature-checking
            // session or directly. Null response or accountType throws IllegalArgumentException
            // instead of being reported through the response.
            val manager = AccountManagerService.getInstance()
            val response = args[0] as IAccountManagerResponse?
            val accountType = args[1] as String?
            val features = args[2] as Array<String?>?
            val userId = userSpace.userId
            if (response == null) throw IllegalArgumentException("response is null")
            if (accountType == null) throw IllegalArgumentException("accountType is null")

            // The calling package comes from the manager rather than the arguments. Both branches
            // pass it on for filtering and reporting.
            val callingPackage = manager.callingPackage()
            val userAccounts = manager.getUserAccounts(userId)

            // Example: features null or an empty array takes the direct branch, while ["f"] starts
            // a session that checks that feature.
            if (features != null && features.isNotEmpty()) {
                // Only this branch wraps the response, giving the wrapper the manager, calling
                // package and user id. Both this branch and the direct one pass true as the last
                // flag, where getAccountsByFeatures passes false.
                val wrappedResponse = ResponseWrapper(manager, response, callingPackage, userId)
                GetAccountsFeaturesSession(
                    manager,
                    userAccounts,
                    wrappedResponse,
                    accountType,
                    features,
                    callingPackage,
                    true
                ).run()
            } else {
                val accounts = manager.filterAccounts(
                    userAccounts,
                    accountType,
                    callingPackage,
                    true
                )
                // sendAccounts gets the unwrapped response along with the package and user id.
                manager.sendAccounts(response, accounts, callingPackage, userId)
            }
            // The result travels through the response, and the hook itself returns 0.
            return 0
        }
    }

    @ProxyMethod("getAccountsByFeatures")
    class GetAccountsByFeatures : ProxyMethodHook() {
        @Throws(RemoteException::class)
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            // Has the same validation and branch choice as getAccountByTypeAndFeatures. Here the
            // session gets the raw response, and the direct branch builds its own reply Bundle.
            val manager = AccountManagerService.getInstance()
            var response = args[0] as IAccountManagerResponse?
            val accountType = args[1] as String?
            val features = args[2] as Array<String?>?
            val userId = userSpace.userId
            if (response == null) throw IllegalArgumentException("response is null")
            if (accountType == null) throw IllegalArgumentException("accountType is null")

            val callingPackage = manager.callingPackage()
            val userAccounts = manager.getUserAccounts(userId)
            if (features != null && features.isNotEmpty()) {
                GetAccountsFeaturesSession(
                    manager,
                    userAccounts,
                    response,
                    accountType,
                    features,
                    callingPackage,
                    false
                ).run()
            } else {
                val accounts = manager.filterAccounts(
                    userAccounts,
                    accountType,
                    callingPackage,
                    false
                )

                // The filtered accounts are put under KEY_ACCOUNTS and sent through the static
                // sendResponse helper.
                val result = Bundle()
                result.putParcelableArray(AccountManager.KEY_ACCOUNTS, accounts)
                AccountManagerService.sendResponse(response, result)
            }

            return 0
        }
    }

    @ProxyMethod("getAccountsAsUser")
    class GetAccountsAsUser : ProxyMethodHook() {
        /**
         * Lists the accounts stored for the caller's user space. The user id comes from the user
         * space, not from the call's arguments.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val type = args[0] as String?

            val userId = userSpace.userId
            val accounts: Array<Account>
            val userAccounts = manager.getUserAccounts(userId)
            synchronized(userAccounts.lock, {
                val accountsList = mutableListOf<Account>()
                for (account in userAccounts.accounts) {
                    // Example: type "a" keeps only accounts of type "a", while a null type keeps
                    // every account.
                    if (type == null || account.toAccount().type == type) {
                        accountsList.add(account.toAccount())
                    }
                }
                accounts = accountsList.toTypedArray()
            })
            return accounts

        }
    }

    @ProxyMethod("addAccountExplicitly")
    class AddAccountExplicitly : ProxyMethodHook() {
        /**
         * Hands the add to the manager with a null visibility map and returns the manager's result
         * unchanged.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account
            val password = args[1] as String?
            val extras = args[2] as Bundle?
            val userId = userSpace.userId

            return manager.addAccountExplicitly(account, password, extras, null, userId)
        }
    }

    @ProxyMethod("removeAccountAsUser")
    class RemoveAccountAsUser : ProxyMethodHook() {
        @Throws(RemoteException::class)
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()

            val response = args[0] as IAccountManagerResponse
            val account = args[1] as Account
            // expectedRemoval is read as a boxed Boolean and passed to the session unchanged.
            val expectedRemoval = args[2] as Boolean

            val userId = userSpace.userId

            val userAccounts = manager.getUserAccounts(userId)

            RemoveAccountSession(manager, userAccounts, response, account, expectedRemoval).run()
            return 0
        }
    }

    @ProxyMethod("removeAccountExplicitly")
    class RemoveAccountExplicitly : ProxyMethodHook() {
        /**
         * Logs the caller's uid and pid, then returns the manager's result of removing the account
         * from the caller's user accounts.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account
            val userId = userSpace.userId
            val callingUid = Binder.getCallingUid()
            Logger2.debug(
                "AccountManagerService", "removeAccountExplicitly: " + account +
                        ", caller's uid " + callingUid +
                        ", pid " + Binder.getCallingPid()
            )

            return manager.removeAccountExplicitly(manager.getUserAccounts(userId), account)
        }
    }

    @ProxyMethod("copyAccountToUser")
    class CopyAccountToUser : ProxyMethodHook() {
        @Throws(RemoteException::class)
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val response = args[0] as IAccountManagerResponse?
            val account = args[1] as Account
            val userFrom = args[2] as Int
            val userTo = args[3] as Int

            // Both users' account sets are loaded before the session starts, so the session works
            // on these two instances.
            val fromAccounts = manager.getUserAccounts(userFrom)
            val toAccounts = manager.getUserAccounts(userTo)

            Logger2.v(
                "AccountManagerService", ("Copying account " + account
                        + " from user " + userFrom + " to user " + userTo)
            )

            // The type and name are also passed on separately from the account object.
            val accountType = account.type
            val accountName = account.name

            CopyAccountSession(
                manager,
                fromAccounts,
                response,
                account,
                toAccounts,
                userFrom,
                accountType,
                accountName
            ).run()

            return 0
        }
    }


    @ProxyMethod("invalidateAuthToken")
    class InvalidateAuthToken : ProxyMethodHook() {
        /**
         * Removes an auth token from two stores in turn: the per-account token maps under the
         * user's lock, then the manager's token cache under its own monitor. The two locks are
         * never held together here.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val accountType = args[0] as String
            val authToken = args[1] as String
            val userId = userSpace.userId
            val accounts = manager.getUserAccounts(userId)

            synchronized(accounts.lock, {
                var isChanged = false
                for (account in accounts.accounts) {
                    if (account.toAccount().type == accountType) {
                        // values.remove removes at most one mapping whose value equals the token
                        // from each account's map. The token type it was stored under does not
                        // matter.
                        account.authTokens.values.remove(authToken)
                        isChanged = true
                    }
                }
                // isChanged becomes true as soon as any account of the type exists. The accounts
                // are then saved once after the loop.
                if (isChanged) {
                    manager.saveAccounts()
                }
            })

            synchronized(manager.tokenCaches, {
                val iterator = manager.tokenCaches.iterator()
                while (iterator.hasNext()) {
                    val tokenCacheEntry = iterator.next()
                    // A cache entry is dropped only if its account type, user id and token all
                    // match. The same token cached for another user is kept.
                    if (tokenCacheEntry.account.type == accountType &&
                        tokenCacheEntry.userId == userId &&
                        tokenCacheEntry.token == authToken
                    ) {
                        // The iterator's remove is used so the collection can be changed while it
                        // is being walked.
                        iterator.remove()
                    }
                }
            })

            return 0
        }
    }

    @ProxyMethod("peekAuthToken")
    class PeekAuthToken : ProxyMethodHook() {
        /**
         * Returns the token stored for the account and token type, or null if none is stored. No
         * authenticator is contacted.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account
            val authTokenType = args[1] as String
            val userId = userSpace.userId
            val accounts = manager.getUserAccounts(userId)

            val token: String?

            synchronized(accounts.lock) {
                token = accounts.authTokens(account)[authTokenType]
            }

            return token
        }
    }

    @ProxyMethod("setAuthToken")
    class SetAuthToken : ProxyMethodHook() {
        /**
         * Stores a token for the account and token type, then saves the accounts before the lock
         * is released.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account?
            val authTokenType = args[1] as String
            val authToken = args[2] as String?
            val userId = userSpace.userId
            // requireNonNull throws NullPointerException with this message, which makes the
            // account!! below safe.
            Objects.requireNonNull(account, "account cannot be null")
            val accounts = manager.getUserAccounts(userId)

            synchronized(accounts.lock) {
                // Example: a null authToken is stored as "". A later peekAuthToken for that type
                // then returns "" rather than null.
                accounts.authTokens(account!!).put(authTokenType, authToken ?: "")
                manager.saveAccounts()
            }

            return 0
        }
    }

    @ProxyMethod("setPassword")
    class SetPassword : ProxyMethodHook() {
        /**
         * Hands the password and the caller's user id to the manager and returns 0.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account
            val password = args[1] as String?
            manager.setPassword(account, password, userSpace.userId)
            return 0
        }
    }

    @ProxyMethod("clearPassword")
    class ClearPassword : ProxyMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account
            val userId = userSpace.userId
            // Clearing is done by setting a null password through the same manager call that
            // setPassword uses.
            manager.setPassword(account, null, userId)
            return 0
        }
    }

    @ProxyMethod("setUserData")
    class SetUserData : ProxyMethodHook() {
        /**
         * Checks the key before the account, so when both are null the message names the key. A
         * null value is written as "".
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account?
            val key = args[1] as String?
            val value = args[2] as String?
            val userId = userSpace.userId

            if (key == null) throw IllegalArgumentException("key is null")
            if (account == null) throw IllegalArgumentException("account is null")
            val accounts = manager.getUserAccounts(userId)

            synchronized(accounts.lock) {
                ((accounts.findAccount(account)?.userData)
                    ?: HashMap<String, String>()).put(key, (value ?: ""))
                manager.saveAccounts()
            }

            return 0
        }
    }

    @ProxyMethod("updateAppPermission")
    class UpdateAppPermission : ProxyMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account
            val authTokenType = args[1] as String?
            val uid = args[2] as Int
            val value = args[3] as Boolean
            return 0
        }
    }

    @ProxyMethod("getAuthToken")
    class GetAuthToken : ProxyMethodHook() {
        @Throws(RemoteException::class)
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            // Answers a token request in up to three stages. First it serves a token stored on the
            // account for ordinary authenticators. Next it serves an unexpired cached token for
            // authenticators that declare custom tokens. Otherwise GetAuthTokenSession is started
            // with loginOptions, which by then also carries the caller's uid and pid.
            val manager = AccountManagerService.getInstance()
            val response = args[0] as IAccountManagerResponse
            val account = args[1] as Account?
            val authTokenType = args[2] as String?
            val notifyOnAuthFailure = args[3] as Boolean
            val expectActivityLaunch = args[4] as Boolean
            val loginOptions = args[5] as Bundle?
            val userId = userSpace.userId
            // Bad arguments are reported through response.onError instead of being thrown. If that
            // report itself fails with RemoteException, the failure is logged and the hook returns
            // 0.
            try {
                if (account == null) {
                    Logger2.warn(
                        "AccountManagerService", "getAuthToken called with null account"
                    )
                    response.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "account is null")
                    return 0
                }
                if (authTokenType == null) {
                    Logger2.warn(
                        "AccountManagerService", "getAuthToken called with null authTokenType"
                    )
                    response.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "authTokenType is null")
                    return 0
                }
            } catch (e: RemoteException) {
                Logger2.warn(
                    "AccountManagerService",
                    e.toString() + "Failed to report error back to the client."
                )
                return 0
            }
            val accounts = manager.getUserAccounts(userId)
            // The account is known to be non-null here because the null case returned above. The
            // authenticator is looked up by the account's type.
            val authenticatorInfo = manager.authenticators.typeMap[account!!.type]

            // Example: an unregistered type gives a null authenticatorInfo, so customTokens is
            // false and the stored-token path applies.
            val customTokens =
                authenticatorInfo != null && authenticatorInfo.description.customTokens

            // callerPackage is read from loginOptions. It is one of the keys used to match
            // custom-token cache entries below.
            val callerPackage = loginOptions!!.getString(
                AccountManager.KEY_ANDROID_PACKAGE_NAME
            )

            // Caller uid and pid are written into loginOptions before any branch runs. Every
            // branch therefore sees them, including the session at the end.
            loginOptions.putInt(
                AccountManager.KEY_CALLER_UID,
                Binder.getCallingUid()
            )
            loginOptions.putInt(
                AccountManager.KEY_CALLER_PID,
                Binder.getCallingPid()
            )

            // The failure-notification flag is only added when requested. Otherwise the key is
            // left as the caller supplied it.
            if (notifyOnAuthFailure) {
                loginOptions.putBoolean(
                    AccountManager.KEY_NOTIFY_ON_FAILURE,
                    true
                )
            }

            // Ordinary authenticators: a token stored on the account for this type is returned at
            // once, without a session.
            if (!customTokens) {

                val authToken: String?

                synchronized(accounts.lock, {
                    authToken = accounts.authTokens(account).get(authTokenType!!)
                })

                // On a hit, the token, account name and account type are sent in one Bundle. When
                // there is no stored token, control falls through to the session.
                if (null != authToken) {
                    val result = Bundle()
                    result.putString(AccountManager.KEY_AUTHTOKEN, authToken)
                    result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                    result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                    AccountManagerService.sendResponse(response, result)
                    return 0
                }
            }

            // Custom-token authenticators skip the stored tokens and use only the time-limited
            // cache, scanned under the cache's monitor.
            if (customTokens) {
                val now = System.currentTimeMillis()
                val token: String? = synchronized(manager.tokenCaches, {
                    val iterator = manager.tokenCaches.iterator()
                    var cached: String? = null
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        // A cache entry matches only if the user, account, token type and
                        // requesting package all match. Another package's cached token for the
                        // same account is not returned.
                        if (entry.userId == accounts.userId
                            && entry.account == account
                            && entry.authTokenType == authTokenType
                            && entry.packageName == callerPackage
                        ) {
                            // Expiry is strict. With now = 1000, an entry expiring at 1001 is
                            // served, while one expiring at 1000 is treated as expired.
                            if (entry.expiryMillis > now) {
                                cached = entry.token
                                break
                            } else {
                                // Expired matching entries are removed as the scan reaches them.
                                // The scan stops at the first live match, so entries after it are
                                // not examined.
                                iterator.remove()
                            }
                        }
                    }

                    cached
                })

                // A cache hit answers with the same three Bundle keys as the stored-token path and
                // logs the hit.
                if (null != token) {
                    Logger2.debug(
                        "AccountManagerService",
                        ("getAuthToken: cache hit for custom token authenticator.")
                    )

                    var result = Bundle()
                    result.putString(
                        AccountManager.KEY_AUTHTOKEN,
                        token
                    )
                    result.putString(
                        AccountManager.KEY_ACCOUNT_NAME,
                        account.name
                    )
                    result.putString(
                        AccountManager.KEY_ACCOUNT_TYPE,
                        account.type
                    )
                    AccountManagerService.sendResponse(response, result)
                    return 0
                }
            }

            // This point is reached when no token was found in the path that applied. The session
            // gets the account's type and name alongside the account.
            var accountType = account.type
            var accountName = account.name
            //生成session类
            GetAuthTokenSession(
                manager,
                accounts,
                response,
                expectActivityLaunch,
                loginOptions,
                account,
                authTokenType,
                notifyOnAuthFailure,
                customTokens,
                callerPackage,
                accountType,
                accountName
            ).run()

            return 0
        }
    }


    @ProxyMethod("addAccount")
    class AddAccount : ProxyMethodHook() {
        @Throws(RemoteException::class)
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            // Starts an AddAccountSession for the caller's user. Unlike getAuthToken, a null
            // response or accountType is thrown as IllegalArgumentException rather than reported
            // through the response.
            val manager = AccountManagerService.getInstance()
            val response = args[0] as IAccountManagerResponse?
            var accountType = args[1] as String?
            val authTokenType = args[2] as String?
            val requiredFeatures = args[3] as Array<String?>?
            val expectActivityLaunch = args[4] as Boolean
            var optionsIn = args[5] as Bundle?
            val userId = userSpace.userId
            if (response == null) {
                throw IllegalArgumentException("response is null")
            }
            if (accountType == null) {
                throw IllegalArgumentException("accountType is null")
            }
            // A missing options Bundle is replaced by an empty one, so the session always receives
            // a non-null Bundle.
            val options = if (optionsIn == null) Bundle() else optionsIn
            val accounts = manager.getUserAccounts(userId)

            AddAccountSession(
                manager,
                accounts,
                response,
                accountType,
                expectActivityLaunch,
                authTokenType,
                requiredFeatures,
                options
            ).run()
            return 0
        }
    }


    @ProxyMethod("addAccountAsUser")
    class AddAccountAsUser : ProxyMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val response = args[0] as IAccountManagerResponse
            val accountType = args[1] as String?
            val authTokenType = args[2] as String?
            val requiredFeatures = args[3] as Array<String>?
            val expectActivityLaunch = args[4] as Boolean
            val options = args[5] as Bundle?
            return 0
        }
    }


    @ProxyMethod("updateCredentials")
    class UpdateCredentials : ProxyMethodHook() {
        @Throws(RemoteException::class)
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            // Starts UpdateCredentialsSession after checking that response and account are
            // non-null. The token type and loginOptions may be null and are passed through as
            // given.
            val manager = AccountManagerService.getInstance()
            val response = args[0] as IAccountManagerResponse?
            val account = args[1] as Account?
            val authTokenType = args[2] as String?
            val expectActivityLaunch = args[3] as Boolean
            val loginOptions = args[4] as Bundle?
            val userId = userSpace.userId

            if (response == null) {
                throw IllegalArgumentException("response is null")
            }
            if (account == null) {
                throw IllegalArgumentException("account is null")
            }
            Binder.clearCallingIdentity()
            // The account's type and name are passed to the session separately from the account
            // object.
            val accounts = manager.getUserAccounts(userId)
            UpdateCredentialsSession(
                manager,
                accounts,
                response,
                expectActivityLaunch,
                account,
                authTokenType,
                loginOptions,
                account.type,
                account.name
            ).run()

            return 0
        }
    }


    @ProxyMethod("editProperties")
    class EditProperties : ProxyMethodHook() {
        @Throws(RemoteException::class)
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            // Throws for a null response or accountType, then starts EditPropertiesSession for the
            // caller's user with the launch flag.
            val manager = AccountManagerService.getInstance()
            val response = args[0] as IAccountManagerResponse?
            val accountType = args[1] as String?
            val expectActivityLaunch = args[2] as Boolean
            val userId = userSpace.userId
            if (response == null) {
                throw IllegalArgumentException("response is null")
            }
            if (accountType == null) {
                throw IllegalArgumentException("accountType is null")
            }
            val accounts = manager.getUserAccounts(userId)
            EditPropertiesSession(manager, accounts, response, accountType, expectActivityLaunch).run()

            return 0
        }
    }


    @ProxyMethod("confirmCredentialsAsUser")
    class ConfirmCredentialsAsUser : ProxyMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val response = args[0] as IAccountManagerResponse?
            val account = args[1] as Account?
            val options = args[2] as Bundle?
            val expectActivityLaunch = args[3] as Boolean
            return 0
        }
    }


    @ProxyMethod("accountAuthenticated")
    class AccountAuthenticated : ProxyMethodHook() {
        /**
         * Records the current time as the account's last authentication and saves the accounts.
         * Returns true only if a stored record was found, and false without saving otherwise.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account
            val userId = userSpace.userId
            val stored = manager.getUserAccounts(userId).findAccount(account)
            if (stored != null) {
                stored.lastAuthenticatedMs = System.currentTimeMillis()
                manager.saveAccounts()
            }

            return stored != null
        }
    }


    @ProxyMethod("getAuthTokenLabel")
    class GetAuthTokenLabel : ProxyMethodHook() {
        @Throws(RemoteException::class)
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val response = args[0] as IAccountManagerResponse?
            val accountType = args[1] as String
            val authTokenType = args[2] as String
            val userId = userSpace.userId
            val accounts = manager.getUserAccounts(userId)

            GetAuthTokenLabelSession(manager, accounts, response, accountType, authTokenType).run()

            return 0
        }
    }


    @ProxyMethod("getPackagesAndVisibilityForAccount")
    class GetPackagesAndVisibilityForAccount : ProxyMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account

            return HashMap<String, Int>()
        }
    }

    @ProxyMethod("addAccountExplicitlyWithVisibility")
    class AddAccountExplicitlyWithVisibility : ProxyMethodHook() {
        /**
         * Has the same path as addAccountExplicitly, except that the caller's per-package
         * visibility map is handed to the manager.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account
            val password = args[1] as String?
            val extras = args[2] as Bundle?
            val visibility = args[3] as Map<String?, Int?>?
            val userId = userSpace.userId

            return manager.addAccountExplicitly(
                account,
                password,
                extras,
                visibility,
                userId
            )
        }
    }


    @ProxyMethod("setAccountVisibility")
    class SetAccountVisibility : ProxyMethodHook() {
        /**
         * Returns whatever the static helper yields for the account, package and new visibility in
         * the caller's user accounts.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account
            val packageName = args[1] as String
            val newVisibility = args[2] as Int
            val userId = userSpace.userId
            val accounts = manager.getUserAccounts(userId)
            return AccountManagerService.setAccountVisibility(account, packageName, newVisibility, accounts)
        }
    }

    @ProxyMethod("getAccountVisibility")
    class GetAccountVisibility : ProxyMethodHook() {
        /**
         * Resolves an account's visibility for one package. A stored value of 0 counts as nothing
         * stored, and a default that depends on the key is returned instead.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val account = args[0] as Account
            val packageName = args[1] as String
            val userId = userSpace.userId
            val accounts = manager.getUserAccounts(userId)

            // The two legacy keys are checked by exact string match before any ordinary package
            // name.
            if ("android:accounts:key_legacy_visible" == packageName) {  // Legacy VISIBLE
                var visibility = AccountManagerService.legacyVisibility(account, packageName, accounts)
                // Example: for the legacy visible key, a helper result of 0 becomes
                // VISIBILITY_USER_MANAGED_VISIBLE, and any non-zero result is returned as is.
                if (visibility == 0) {
                    visibility = AccountManager.VISIBILITY_USER_MANAGED_VISIBLE
                }
                return visibility
            } else if ("android:accounts:key_legacy_not_visible" == packageName) { // Legacy NOT VISIBLE
                var visibility = AccountManagerService.legacyVisibility(account, packageName, accounts)
                if (visibility == 0) {
                    // For the legacy not-visible key, a 0 result becomes
                    // VISIBILITY_USER_MANAGED_NOT_VISIBLE instead.
                    visibility = AccountManager.VISIBILITY_USER_MANAGED_NOT_VISIBLE
                }
                return visibility
            } else {
                val stored = accounts.findAccount(account)
                // falls back to NOT_VISIBLE when the account is missing or nothing is stored
                var visibility = AccountManager.VISIBILITY_NOT_VISIBLE
                if (stored != null) {
                    // Ordinary packages also go through legacyVisibility, but only once the
                    // account record is confirmed to exist.
                    val storedVisibility = AccountManagerService.legacyVisibility(account, packageName, accounts)
                    if (storedVisibility != 0) {
                        visibility = storedVisibility
                    }
                }
                return visibility
            }
        }
    }


    @ProxyMethod("getAccountsAndVisibilityForPackage")
    class GetAccountsAndVisibilityForPackage : ProxyMethodHook() {
        /**
         * Maps each account of the requested type to its stored visibility for packageName.
         * Accounts with no entry for that package are left out, so the map can be empty.
         */
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val packageName = args[0] as String?
            val accountType = args[1] as String
            val userId = userSpace.userId

            val result = HashMap<Account, Int>()
            val accounts = manager.getUserAccounts(userId)
            synchronized(accounts.lock, {
                for (stored in accounts.accounts) {
                    if (stored.toAccount().type == accountType) {
                        // The visibility is read from the record that findAccount returns for the
                        // same account, with null checks at each step.
                        var visibility = accounts.findAccount(stored.toAccount())?.visibility?.get(packageName)
                        if (visibility != null) {
                            result[stored.toAccount()] = visibility
                        }
                    }
                }
            })
            return result
        }
    }


    @ProxyMethod("registerAccountListener")
    class RegisterAccountListener : ProxyMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val accountTypes = args[0] as Array<String?>?
            val opPackageName = args[1] as String?

            return 0
        }
    }

    @ProxyMethod("unregisterAccountListener")
    class UnregisterAccountListener : ProxyMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>, callBack: HookCallback): Any? {
            val manager = AccountManagerService.getInstance()
            val accountTypes = args[0] as Array<String?>?
            val opPackageName = args[1] as String?

            return 0
        }
    }

}
