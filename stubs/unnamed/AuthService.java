// Stand-in for the carrier one-key-login SDK's auth request service (China Unicom part of Aliyun phone-number auth; not served): the request contract and the handler its answers go to.
package unnamed;

import android.content.Context;

public interface AuthService {
    void request(int requestType, Callback callback, Context context, Object dataCenter);

    /** Gets the request's answer: status 1 with the response body, else an error code and message. */
    interface Callback {
        void handleResponse(int status, String response);
    }
}
