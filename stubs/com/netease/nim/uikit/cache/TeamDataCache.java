// Working replacement for the NIM UI kit, in-app only: the known teams; no team is made in the app, so none is known.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.team.model.Team;

public class TeamDataCache {
    private static final TeamDataCache INSTANCE = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    public Team getTeamById(String teamId) {
        return null;
    }
}
