// Working replacement for the NIM IM SDK, in-app only (messages and contacts kept in memory): a team (group).
package com.netease.nimlib.sdk.team.model;

public interface Team {

    String getId();

    String getName();
}
