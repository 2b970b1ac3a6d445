// Working replacement for the NIM IM SDK, in-app only (messages and contacts kept in memory): sign-in, which always succeeds locally.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {

    InvocationFuture<LoginInfo> login(LoginInfo info);
}
