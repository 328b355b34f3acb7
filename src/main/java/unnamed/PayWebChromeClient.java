/*
 * Chrome client for a payment web page that watches JavaScript prompts for a result marker, drives
 * a progress bar and shows page titles, locking the host's page object around prompt and title
 * handling.
 */
package unnamed;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class PayWebChromeClient extends WebChromeClient {
   public final com.alipay.sdk.m.x.e host;

   public PayWebChromeClient(com.alipay.sdk.m.x.e host) {
      this.host = host;
   }

   @Override
   public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
      com.alipay.sdk.m.x.c page = (com.alipay.sdk.m.x.d) this.host.g;
      synchronized (page) {
         // Only a prompt that starts with <head> and contains sdk_result_code: schedules the
         // dispatch task on the UI thread; every prompt is cancelled and true is returned, so the
         // WebView shows no dialog.
         if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
            DispatchRunnable task = new DispatchRunnable(11, page);
            page.a.runOnUiThread(task);
         }

         result.cancel();
      }

      return true;
   }

   @Override
   public final void onProgressChanged(WebView view, int progress) {
      com.alipay.sdk.m.x.e host = this.host;
      // With the host flag off the bar is hidden entirely; otherwise it turns invisible above 90
      // and is shown and updated at 90 or below.
      if (host.f.b) {
         if (progress > 90) {
            host.d.setVisibility(View.INVISIBLE);
         } else {
            if (host.d.getVisibility() == View.INVISIBLE) {
               host.d.setVisibility(View.VISIBLE);
            }

            host.d.setProgress(progress);
         }
      } else {
         host.d.setVisibility(View.GONE);
      }
   }

   @Override
   public final void onReceivedTitle(WebView view, String title) {
      com.alipay.sdk.m.x.e host = this.host;
      com.alipay.sdk.m.x.d page = (com.alipay.sdk.m.x.d) host.g;
      synchronized (page) {
         // Titles that start with http, or that end the current URL, are not shown.
         if (!title.startsWith("http") && !host.getUrl().endsWith(title)) {
            page.i.getTitle().setText(title);
         }
      }
   }
}
