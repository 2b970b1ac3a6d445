// Working replacement for the object-storage (OSS) client: a local failure (here: the file could not be stored).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
