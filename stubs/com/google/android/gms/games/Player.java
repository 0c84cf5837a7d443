// Stand-in for Google Play services, which can't run here: only the members this app calls.
package com.google.android.gms.games;

public class Player {
    private final String id;

    public Player(String id) {
        this.id = id;
    }

    public String getPlayerId() {
        return id;
    }
}
