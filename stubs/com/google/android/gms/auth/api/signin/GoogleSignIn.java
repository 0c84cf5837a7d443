// Stand-in for Google Play services, which can't run here: only the members this app calls.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignIn {
    /** The signed-in account, kept as the service keeps it; null when signed out. */
    static GoogleSignInAccount cuenta;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return cuenta;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * Scopes are ignored here, unlike Play services, which checks those the account granted.
     */
    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account == cuenta;
    }
}
