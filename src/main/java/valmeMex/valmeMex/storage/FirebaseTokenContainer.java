/*
 * Keeps one messaging token in private preferences and holds callbacks until it exists. Callers
 * register through waitForToken; setToken saves the token, then runs and forgets every waiting
 * listener. Both methods lock the same instance, so no listener is lost between save and clear.
 */
package valmeMex.valmeMex.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class FirebaseTokenContainer {
    private static FirebaseTokenContainer instance;
    public static synchronized FirebaseTokenContainer getInstance (Context context) {
        if (instance == null) instance = new FirebaseTokenContainer(context);
        return instance;
    }

    public interface OnReceiveTokenListener {
        void withToken(String token);
    }

    private SharedPreferences preferences;
    private List<OnReceiveTokenListener> listeners = new ArrayList<>();

    private FirebaseTokenContainer (Context context) {
        preferences = context.getSharedPreferences("firebase", Context.MODE_PRIVATE);
    }

    public synchronized void waitForToken (OnReceiveTokenListener listener) {
        String token = preferences.getString("token", null);
        // A stored null clears the key, so after setToken(null) listeners wait again.
        if (token == null) listeners.add(listener);
        else listener.withToken(token);
    }

    public synchronized void setToken (String token) {
        preferences.edit().putString("token", token).apply();
        // Listeners run while the lock is held.
        for (OnReceiveTokenListener listener : listeners) listener.withToken(token);
        listeners.clear();
    }
}
