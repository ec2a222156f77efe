/*
 * Tests GoogleSignInCache against the sign-in shared preferences. A default id names the account
 * key, and the JSON stored under that key gives the account. A missing key and text that isn't
 * JSON must both give null rather than an error.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInCacheTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetTheInstance() {
        // The cache is a static singleton; clearing sInstance before each test keeps one test's
        // instance out of the next.
        GoogleSignInCache.sInstance = null;
    }

    /**
     * Writes the default account id and a JSON value under the key for id 7, in the layout the
     * cache reads.
     */
    private void save(String defaultId, String json) {
        app.getSharedPreferences("com.google.android.gms.signin", 0).edit()
                .putString("defaultGoogleSignInAccount", defaultId)
                .putString("googleSignInAccount:7", json).commit();
    }

    @Test
    public void readsBackTheSavedDefaultAccount() {
        save("7", "{\"id\":\"7\",\"email\":\"listener@example.com\",\"expirationTime\":\"4102444800\","
                + "\"obfuscatedIdentifier\":\"o7\",\"grantedScopes\":[\"email\"]}");
        assertEquals("listener@example.com", GoogleSignInCache.getInstance(app).getSavedDefaultAccount().getEmail());
    }

    @Test
    public void hasNoAccountWithoutADefaultOrWithUnreadableJson() {
        assertNull(GoogleSignInCache.getInstance(app).getSavedDefaultAccount());
        // The default becomes id 8, but JSON is only written for id 7, so no account is found.
        // Then id 7 holds text that isn't JSON, which must also give null.
        save("8", "{}");
        assertNull(GoogleSignInCache.getInstance(app).getSavedDefaultAccount());
        save("7", "not json");
        assertNull(GoogleSignInCache.getInstance(app).getSavedDefaultAccount());
    }
}
