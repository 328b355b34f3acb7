package unnamed;

import android.app.Notification;
import android.net.Uri;
import android.widget.RemoteViews;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Each method only forwards to the platform call. Several of these platform methods and classes
 * exist only from API 24, so callers must check the API level first.
 */
public abstract class NotificationCompatHelper {
    public static void noOpFirst() {
    }

    public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean z) {
        builder.setAllowGeneratedReplies(z);
    }

    public static void setCustomBigContentView(Notification.Builder builder, RemoteViews remoteViews) {
        builder.setCustomBigContentView(remoteViews);
    }

    public static void setCustomContentView(Notification.Builder builder, RemoteViews remoteViews) {
        builder.setCustomContentView(remoteViews);
    }

    public static void setCustomHeadsUpView(Notification.Builder builder, RemoteViews remoteViews) {
        builder.setCustomHeadsUpContentView(remoteViews);
    }

    public static void setRemoteInputHistory(Notification.Builder builder, CharSequence[] charSequenceArr) {
        builder.setRemoteInputHistory(charSequenceArr);
    }

    public static void noOpSecond() {
    }

    public static void setMessageData(Notification.MessagingStyle.Message message, String str, Uri uri) {
        message.setData(str, uri);
    }

    public static void addMessage(Notification.MessagingStyle messagingStyle, Notification.MessagingStyle.Message message) {
        messagingStyle.addMessage(message);
    }

    public static void setConversationTitle(Notification.MessagingStyle messagingStyle, CharSequence charSequence) {
        messagingStyle.setConversationTitle(charSequence);
    }

    public static Notification.DecoratedCustomViewStyle createDecoratedStyle() {
        return new Notification.DecoratedCustomViewStyle();
    }

    public static Notification.MessagingStyle.Message createMessage(CharSequence charSequence, long j, CharSequence charSequence2) {
        return new Notification.MessagingStyle.Message(charSequence, j, charSequence2);
    }

    public static Notification.MessagingStyle createMessagingStyle(CharSequence charSequence) {
        return new Notification.MessagingStyle(charSequence);
    }

    /**
     * With characteristics 0, the spliterator reports no size and no ordering or other flags.
     */
    public static Spliterator toSpliterator(Iterator it) {
        return Spliterators.spliteratorUnknownSize(it, 0);
    }

    /**
     * false makes the stream sequential, not parallel.
     */
    public static Stream toStream(Spliterator spliterator) {
        return StreamSupport.stream(spliterator, false);
    }
}
