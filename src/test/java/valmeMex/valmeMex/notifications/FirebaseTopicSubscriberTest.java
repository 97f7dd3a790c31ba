/*
 * Checks, under Robolectric, that the topic subscriber waits for a token before subscribing,
 * reading results from the stub's topic set. The token container and messaging stub are
 * process-wide singletons, so stored tokens and topics carry over between tests.
 */
package valmeMex.valmeMex.notifications;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.google.firebase.messaging.FirebaseMessaging;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import valmeMex.valmeMex.storage.FirebaseTokenContainer;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTopicSubscriberTest {
    android.app.Application context = RuntimeEnvironment.getApplication();
    FirebaseTopicSubscriber subscriber = FirebaseTopicSubscriber.getInstance();
    FirebaseTokenContainer tokens = FirebaseTokenContainer.getInstance(context);
    /**
     * This is the stub's live set, so later subscriptions show up here without refetching.
     */
    Set<String> subscribed = FirebaseMessaging.getInstance().getSubscribedTopics();

    @Test
    public void subscribeToDefaultTopics () {
        tokens.setToken("t");
        subscriber.subscribeToDefaultTopics(context);
        assertTrue(subscribed.containsAll(asList("all", "android", "whitelabel-test", "00000000-0000-0000-0000-000000000000-ui")));
    }

    @Test
    public void subscribeToTopics () {
        // Clearing the token forces the following calls to queue instead of subscribing.
        tokens.setToken(null);
        List<String> topics = new ArrayList<>(asList("a", "bad topic")), empty = new ArrayList<>();
        subscriber.subscribeToTopics(context, topics);
        subscriber.subscribeToTopics(context, empty);
        // These edits happen after the calls but before the token, so the asserts show which lists
        // are read only when the token arrives.
        topics.add("b");
        empty.add("c");
        // Delivering the token runs the queued work; the test expects "bad topic", invalid in the
        // stub, not to stop the others.
        tokens.setToken("t");
        assertTrue(subscribed.containsAll(asList("a", "b")));
        // An empty list is expected to queue nothing that sees later additions.
        assertFalse(subscribed.contains("c"));
    }

    @Test
    public void unsubscribeFromTopics () {
        tokens.setToken("t");
        subscriber.subscribeToTopics(context, asList("d"));
        subscriber.unsubscribeFromTopics(context, asList("d"));
        assertFalse(subscribed.contains("d"));
    }
}
