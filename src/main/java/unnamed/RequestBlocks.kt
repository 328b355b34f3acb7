package unnamed

import com.tormetia.hidecalculator.net.getApiService
import kotlin.coroutines.Continuation

/*
 * The request blocks screens hand to FlowObserver.launch, one API call each. Java builds them as
 * suspend lambdas are built, (arity, completion) or (params, completion); neither the arity nor the
 * completion is used.
 */

/** UsuallQuesAct: the FAQ list. */
class QuesFetchCoroutine(arity: Int, completion: Continuation<*>?) : suspend () -> ApiResponse {
    override suspend fun invoke() = getApiService().getProblem()
}

/** HomeFM: the home tiles. */
class FuncListRequest(arity: Int, completion: Continuation<*>?) : suspend () -> ApiResponse {
    override suspend fun invoke() = getApiService().getHomeUI()
}

/** VipFMVM: the logged-in user. */
class UserInfoFetchCoroutine(arity: Int, completion: Continuation<*>?) : suspend () -> ApiResponse {
    override suspend fun invoke() = getApiService().getUserInfo()
}

/** VipFM: the config (VIP plans, try_times). */
class ConfigFetcher(arity: Int, completion: Continuation<*>?) : suspend () -> ApiResponse {
    override suspend fun invoke() = getApiService().getALlConfig()
}

/** BaseActivity: login with mb_token or we_code. */
class LoginAuthRequest(private val params: Map<*, *>, completion: Continuation<*>?) : suspend () -> ApiResponse {
    override suspend fun invoke() = loginRequest(params.entries.associate { it.key.toString() to it.value.toString() })
}

/** VipFM: a pay order for member_type, amount, pay_method. */
class CreateOrderLambda(private val params: Map<*, *>, completion: Continuation<*>?) : suspend () -> ApiResponse {
    override suspend fun invoke() = getApiService().payMember(params.entries.associate { it.key.toString() to it.value.toString() })
}

/** MainVM.requestAction(1): the advert callback. */
class TuiGuangRegisterRequest(private val params: HashMap<String, Any>, completion: Continuation<*>?) : suspend () -> ApiResponse {
    override suspend fun invoke() = tuiGuangRegisterSuspend(params)
}
