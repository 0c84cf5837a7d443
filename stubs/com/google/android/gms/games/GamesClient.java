// Stand-in for Google Play services, which can't run here: only the members this app calls.
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GamesClient {
    private final GoogleSignInAccount account;

    GamesClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public void setViewForPopups(View view) {
        // Only checks sign-in; Play services also positions popups.
        Games.jugador(account);
    }

    public void setGravityForPopups(int gravity) {
        Games.jugador(account);
    }
}
