// Stand-in for Google Play services, which can't run here: only the members this app calls.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        GoogleSignIn.cuenta = null;
        return new Task<>(null, null);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        if (GoogleSignIn.cuenta == null)
            return new Task<>(null, new Exception("4: SIGN_IN_REQUIRED"));
        return new Task<>(GoogleSignIn.cuenta, null);
    }
}
