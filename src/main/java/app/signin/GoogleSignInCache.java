/*
 * Reads saved Google sign-in data from the "com.google.android.gms.signin" SharedPreferences file.
 * getInstance hands out one process-wide instance, built lazily from the application context under
 * sLock, and every preference read goes through readString under mLock. getSavedDefaultAccount
 * reads the default account id first, then the JSON stored under that id, and turns it into a
 * GoogleSignInAccount.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

import com.google.android.gms.common.internal.Preconditions;

public final class GoogleSignInCache {
    public static final ReentrantLock sLock;
    @GuardedBy("sLock")
    public static GoogleSignInCache sInstance;
    public final ReentrantLock mLock;
    @GuardedBy("mLock")
    public final SharedPreferences mPrefs;

    public GoogleSignInCache(Context context) {
        this.mLock = new ReentrantLock();
        this.mPrefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    static {
        sLock = new ReentrantLock();
    }

    public static GoogleSignInCache getInstance(Context context) {
        Preconditions.checkNotNull(context);
        sLock.lock();
        try {
            if (sInstance == null) {
                // The application context is kept rather than the caller's, so the singleton holds
                // no Activity.
                sInstance = new GoogleSignInCache(context.getApplicationContext());
            }
            return sInstance;
        } finally {
            sLock.unlock();
        }
    }

    public final GoogleSignInAccount getSavedDefaultAccount() {
        String accountId = readString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(accountId)) {
            // For id abc the key is "googleSignInAccount:abc".
            String json = readString("googleSignInAccount" + ":" + accountId);
            if (json != null) {
                try {
                    return GoogleSignInAccount.zab(json);
                } catch (JSONException e) {
                    // unreadable entry: treat as no saved account
                }
            }
        }
        // Reached when the default id is null or empty, when its entry is missing, or when parsing
        // fails.
        return null;
    }

    public final String readString(String str) {
        this.mLock.lock();
        try {
            return this.mPrefs.getString(str, null);
        } finally {
            this.mLock.unlock();
        }
    }
}
