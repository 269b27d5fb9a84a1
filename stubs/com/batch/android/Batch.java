/*
 * Stand-in for the Batch push SDK's entry point (com.batch.android:batch-sdk is not served by any registry): only the
 * members the app calls. Nothing is sent to Batch's servers; each part keeps what the app sets (configuration, user
 * identifier, region, language, tracked events, push appearance, deeplink interceptor, in-app message listener) so the
 * app's push setup, login registration and in-app message handling run. A run hands in what Batch would deliver:
 * an in-app message ({@link Messaging#receive}) or the opening of a push message's deeplink ({@link Push#open}).
 */
package com.batch.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Batch {
    private static Config config;

    private Batch() {
    }

    /**
     * Keeps the configuration (its API key) that the SDK starts with.
     */
    public static void setConfig(@NonNull Config config) {
        Batch.config = config;
    }

    /**
     * The user's data: identifier, region, language, attributes, tag collections and tracked events.
     */
    public static final class User {
        static String identifier;
        static String region;
        static String language;
        static final Map<String, BatchUserAttribute> attributes = new HashMap<>();
        static final Map<String, Set<String>> tagCollections = new HashMap<>();
        static final List<String> trackedEvents = new ArrayList<>();

        private User() {
        }

        /**
         * Returns a new editor; its changes take effect on {@link BatchUserDataEditor#save()}.
         */
        @NonNull
        public static BatchUserDataEditor editor() {
            return new BatchUserDataEditor();
        }

        public static void trackEvent(@NonNull String event) {
            trackedEvents.add(event);
        }

        /**
         * The identifier last saved through an editor, or null.
         */
        @Nullable
        public static String getIdentifier(Context context) {
            return identifier;
        }

        /**
         * Answers with a copy of the attributes saved so far.
         */
        public static void fetchAttributes(Context context, @NonNull BatchAttributesFetchListener listener) {
            listener.onSuccess(new HashMap<>(attributes));
        }

        /**
         * Answers with a copy of the tag collections saved so far.
         */
        public static void fetchTagCollections(Context context, @NonNull BatchTagCollectionsFetchListener listener) {
            Map<String, Set<String>> copy = new HashMap<>();
            for (Map.Entry<String, Set<String>> entry : tagCollections.entrySet()) {
                copy.put(entry.getKey(), new HashSet<>(entry.getValue()));
            }
            listener.onSuccess(copy);
        }
    }

    /**
     * In-app messages: the do-not-disturb switch, the pending message and the lifecycle listener.
     */
    public static final class Messaging {
        private static boolean doNotDisturbEnabled;
        private static BatchInAppMessage pendingMessage;
        private static LifecycleListener lifecycleListener;

        private Messaging() {
        }

        /**
         * While enabled, messages are kept as pending instead of being shown.
         */
        public static void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturbEnabled = enabled;
        }

        public static void setLifecycleListener(@Nullable LifecycleListener listener) {
            lifecycleListener = listener;
        }

        /**
         * Returns the message held back while do-not-disturb was on, and forgets it; null if there is none.
         */
        @Nullable
        public static BatchInAppMessage popPendingMessage() {
            BatchInAppMessage message = pendingMessage;
            pendingMessage = null;
            return message;
        }

        private static final List<String> shownMessages = new ArrayList<>();

        /**
         * The identifiers of the messages shown so far, in order: what the user was shown.
         */
        @NonNull
        public static List<String> getShownMessages() {
            return new ArrayList<>(shownMessages);
        }

        /**
         * Shows a message: the lifecycle listener is told that it is shown.
         */
        public static void show(@NonNull Context context, @NonNull BatchInAppMessage message) {
            shownMessages.add(message.getIdentifier());
            if (lifecycleListener != null) {
                lifecycleListener.onBatchMessageShown(message.getIdentifier());
            }
        }

        /**
         * An in-app message arrives from Batch (a run hands it in, as Batch's servers would): kept as pending while
         * do-not-disturb is on; otherwise a {@link LifecycleListener2} is asked whether the app handles it itself (true:
         * the SDK does not show it).
         */
        public static void receive(@NonNull Context context, @Nullable String messageIdentifier) {
            BatchInAppMessage message = new BatchInAppMessage(messageIdentifier);
            if (doNotDisturbEnabled) {
                pendingMessage = message;
            } else if (!(lifecycleListener instanceof LifecycleListener2)
                    || !((LifecycleListener2) lifecycleListener).onBatchInAppMessageReady(message)) {
                show(context, message);
            }
        }

        public interface LifecycleListener {
            void onBatchMessageShown(@Nullable String messageIdentifier);

            void onBatchMessageClosed(@Nullable String messageIdentifier);

            default void onBatchMessageActionTriggered(@Nullable String messageIdentifier, int index,
                                                       @Nullable BatchMessageAction action) {
                L.a(this, messageIdentifier, index, action);
            }

            default void onBatchMessageCancelledByAutoclose(@Nullable String messageIdentifier) {
                L.b(this, messageIdentifier);
            }

            default void onBatchMessageCancelledByError(@Nullable String messageIdentifier) {
                L.c(this, messageIdentifier);
            }

            default void onBatchMessageCancelledByUser(@Nullable String messageIdentifier) {
                L.d(this, messageIdentifier);
            }

            default void onBatchMessageWebViewActionTriggered(@Nullable String messageIdentifier,
                                                              @Nullable String analyticsIdentifier,
                                                              @Nullable BatchMessageAction action) {
                L.e(this, messageIdentifier, analyticsIdentifier, action);
            }
        }

        /**
         * Also asked whether the app handles an in-app message itself (true: the SDK does not show it) or the SDK shows
         * it (false).
         */
        public interface LifecycleListener2 extends LifecycleListener {
            boolean onBatchInAppMessageReady(@NonNull BatchInAppMessage message);
        }
    }

    /**
     * Appearance of the push notifications.
     */
    public static final class Push {
        private static int smallIconResourceId;
        private static int notificationsColor;

        private Push() {
        }

        public static void setSmallIconResourceId(int resourceId) {
            smallIconResourceId = resourceId;
        }

        public static void setNotificationsColor(int color) {
            notificationsColor = color;
        }

        /**
         * The user opens a push message carrying a deeplink (a run hands it in, as the device would): the deeplink
         * interceptor's task stack or intent is started; without one, the deeplink is viewed.
         */
        public static void open(@NonNull Context context, @NonNull String deeplink) {
            BatchDeeplinkInterceptor interceptor = Actions.deeplinkInterceptor;
            TaskStackBuilder stack = interceptor == null ? null : interceptor.getTaskStackBuilder(context, deeplink);
            if (stack != null) {
                stack.startActivities();
                return;
            }
            Intent intent = interceptor == null ? null : interceptor.getIntent(context, deeplink);
            if (intent == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            }
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Actions: the interceptor that turns a push deeplink into the app's own intent.
     */
    public static final class Actions {
        private static BatchDeeplinkInterceptor deeplinkInterceptor;

        private Actions() {
        }

        public static void setDeeplinkInterceptor(@Nullable BatchDeeplinkInterceptor interceptor) {
            deeplinkInterceptor = interceptor;
        }
    }
}
