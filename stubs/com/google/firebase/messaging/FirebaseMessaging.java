// Stand-in for Firebase's library: keeps the device's topics as its servers would.
package com.google.firebase.messaging;

import java.util.*;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> topics = new HashSet<>();

    public static FirebaseMessaging getInstance () {
        return instance;
    }

    /**
     * Applies at once and returns nothing, unlike the library, whose subscribeToTopic returns an
     * asynchronous Task.
     */
    public void subscribeToTopic (String topic) {
        topics.add(valid(topic));
    }

    public void unsubscribeFromTopic (String topic) {
        topics.remove(valid(topic));
    }

    /**
     * The library has no such method; this returns the live set, not a copy.
     */
    public Set<String> getSubscribedTopics () {
        return topics;
    }

    private static String valid (String topic) {
        if (topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) return topic;
        throw new IllegalArgumentException(topic);
    }
}
