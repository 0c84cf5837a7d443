// Stand-in for Google Play services, which can't run here: only the members this app calls.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AchievementsClient {
    /** Kept as the service keeps them, by player id: the unlocked achievements, and the steps set. */
    public static final Map<String, Set<String>> desbloqueados = new ConcurrentHashMap<>();
    public static final Map<String, Map<String, Integer>> pasos = new ConcurrentHashMap<>();

    private final GoogleSignInAccount account;

    AchievementsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Intent> getAchievementsIntent() {
        Games.jugador(account);
        return new Task<>(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"), null);
    }

    public Task<Void> unlockImmediate(String id) {
        desbloqueados.computeIfAbsent(Games.jugador(account), k -> ConcurrentHashMap.newKeySet()).add(id);
        return new Task<>(null, null);
    }

    public Task<Boolean> setStepsImmediate(String id, int numSteps) {
        // Overwrites even a lower count and always reports true; Play services only raises the
        // steps and reports whether that unlocked the achievement.
        pasos.computeIfAbsent(Games.jugador(account), k -> new ConcurrentHashMap<>()).put(id, numSteps);
        return new Task<>(true, null);
    }
}
