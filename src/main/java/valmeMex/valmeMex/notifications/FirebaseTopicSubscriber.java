/*
 * Subscribes the app to Firebase Cloud Messaging topics and unsubscribes it from them, deferring
 * each batch until FirebaseTokenContainer hands over a token through its listener. A single shared
 * instance holds two topic lists: fixed defaults and specific topics built in the constructor,
 * which subscribeToDefaultTopics sends in turn. Each topic is tried on its own, so one failing
 * call is logged and the loop moves on.
 */
package valmeMex.valmeMex.notifications;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import valmeMex.valmeMex.helpers.Logger;
import valmeMex.valmeMex.storage.FirebaseTokenContainer;

public class FirebaseTopicSubscriber {
    private static FirebaseTopicSubscriber instance;
    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized FirebaseTopicSubscriber getInstance () {
        if (instance == null) instance = new FirebaseTopicSubscriber();
        return instance;
    }

    /**
     * Arrays.asList gives a fixed-size list, so topics cannot be added here at runtime.
     */
    private List<String> defaultTopics = Arrays.asList(
            "all",
            "android"
    );

    private List<String> specificTopics = new ArrayList<>();

    private FirebaseTopicSubscriber () {
        // The second topic is whatever FirebaseTopicGenerator derives from this GUID for
        // NotificationType.UI.
        specificTopics.add("whitelabel-test");
        specificTopics.add(FirebaseTopicGenerator.convertAppGuidToTopic("00000000-0000-0000-0000-000000000000", NotificationType.UI));
    }

    public void subscribeToDefaultTopics (Context context) {
        subscribeToTopics(context, defaultTopics);
        // Each call registers its own token listener, so the two lists are subscribed as separate
        // batches.
        subscribeToTopics(context, specificTopics);
    }

    public void subscribeToTopics (Context context, final Collection<String> topics) {
        // An empty collection returns before any listener is registered.
        if (topics.size() == 0) return;

        FirebaseTokenContainer.getInstance(context).waitForToken(new FirebaseTokenContainer.OnReceiveTokenListener() {
            @Override
            public void withToken(String token) {
                for (String topic : topics) {
                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic(topic);
                        Logger.logDebug("subscribed to firebase topic: " + topic);
                    } catch (Exception e) {
                        Logger.logDebugException("failed to subscribe to firebase topic: " + topic, e);
                    }
                }
            }
        });
    }
    /**
     * Mirrors subscribeToTopics, with the same empty-input return and per-topic error logging.
     */
    public void unsubscribeFromTopics (Context context, final Collection<String> topics) {
        if (topics.size() == 0) return;

        FirebaseTokenContainer.getInstance(context).waitForToken(new FirebaseTokenContainer.OnReceiveTokenListener() {
            @Override
            public void withToken(String token) {
                for (String topic : topics) {
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
                        Logger.logDebug("unsubscribed from firebase topic: " + topic);
                    } catch (Exception e) {
                        Logger.logDebugException("failed to unsubscribe from firebase topic: " + topic, e);
                    }
                }
            }
        });
    }
}
