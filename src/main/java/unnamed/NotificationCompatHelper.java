/*
 * Static one-line wrappers over framework notification builder, style and message APIs, plus two
 * helpers that together turn an Iterator into a sequential Stream. Each wrapper makes a single
 * platform call with no version check. Callers must only use them on Android 7.0 (API 24) or
 * later, where these APIs exist. Streams come from toStream(toSpliterator(it)).
 */
package unnamed;

import android.app.Notification;
import android.net.Uri;
import android.widget.RemoteViews;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public abstract class NotificationCompatHelper {
    /**
     * Empty body.
     */
    public static void noOpFirst() {
    }

    public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean allowGeneratedReplies) {
        builder.setAllowGeneratedReplies(allowGeneratedReplies);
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

    /**
     * Sets the remote-input history shown with the notification, as passed in.
     */
    public static void setRemoteInputHistory(Notification.Builder builder, CharSequence[] history) {
        builder.setRemoteInputHistory(history);
    }

    /**
     * Empty body, like noOpFirst.
     */
    public static void noOpSecond() {
    }

    /**
     * Attaches content of the given MIME type at the given URI to the message.
     */
    public static void setMessageData(Notification.MessagingStyle.Message message, String dataMimeType, Uri uri) {
        message.setData(dataMimeType, uri);
    }

    public static void addMessage(Notification.MessagingStyle messagingStyle, Notification.MessagingStyle.Message message) {
        messagingStyle.addMessage(message);
    }

    public static void setConversationTitle(Notification.MessagingStyle messagingStyle, CharSequence conversationTitle) {
        messagingStyle.setConversationTitle(conversationTitle);
    }

    public static Notification.DecoratedCustomViewStyle createDecoratedStyle() {
        return new Notification.DecoratedCustomViewStyle();
    }

    /**
     * The timestamp is in milliseconds since the epoch, as Notification.MessagingStyle.Message
     * expects.
     */
    public static Notification.MessagingStyle.Message createMessage(CharSequence text, long timestamp, CharSequence sender) {
        return new Notification.MessagingStyle.Message(text, timestamp, sender);
    }

    public static Notification.MessagingStyle createMessagingStyle(CharSequence userDisplayName) {
        return new Notification.MessagingStyle(userDisplayName);
    }

    /**
     * Characteristics 0 means the spliterator claims nothing about size, order or distinctness.
     * The iterator is read lazily when the stream runs.
     */
    public static Spliterator toSpliterator(Iterator it) {
        return Spliterators.spliteratorUnknownSize(it, 0);
    }

    /**
     * false makes the stream sequential, so the iterator is never read from several threads.
     */
    public static Stream toStream(Spliterator spliterator) {
        return StreamSupport.stream(spliterator, false);
    }
}
