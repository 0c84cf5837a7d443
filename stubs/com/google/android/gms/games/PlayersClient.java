// Stand-in for Google Play services, which can't run here: only the members this app calls.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class PlayersClient {
    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        // Always already successful here, while Play services loads the player and may fail.
        return new Task<>(new Player(Games.jugador(account)), null);
    }
}
