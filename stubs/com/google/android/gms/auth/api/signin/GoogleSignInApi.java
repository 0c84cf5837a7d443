// Stand-in for Google Play services, which can't run here: only the members this app calls.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    /**
     * The sign-in screen hands back the chosen account's id as the String extra "account"; that
     * account becomes the signed-in one. A null intent, or one without it (cancelled), fails.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("account");
        if (id == null) return new GoogleSignInResult(null, new Status(null));
        GoogleSignIn.cuenta = new GoogleSignInAccount(id);
        return new GoogleSignInResult(GoogleSignIn.cuenta, new Status(null));
    }
}
