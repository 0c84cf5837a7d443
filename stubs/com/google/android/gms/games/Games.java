// Stand-in for Google Play services, which can't run here: only the members this app calls.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(account);
    }

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new AchievementsClient(account);
    }

    public static GamesClient getGamesClient(Context context, GoogleSignInAccount account) {
        return new GamesClient(account);
    }

    public static PlayersClient getPlayersClient(Context context, GoogleSignInAccount account) {
        return new PlayersClient(account);
    }

    /** The player behind a client; a client used with no signed-in account is refused. */
    static String jugador(GoogleSignInAccount account) {
        if (account == null || GoogleSignIn.getLastSignedInAccount(null) != account)
            throw new SecurityException("Not signed in");
        return account.getId();
    }
}
