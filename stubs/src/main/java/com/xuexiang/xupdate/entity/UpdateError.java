// Stand-in for XUpdate's UpdateError (com.github.xuexiangjys:XUpdate): the error handed to the
// OnUpdateFailureListener.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    /** The check request failed (network, host, http service). */
    public static final int CHECK_NET_REQUEST = 2000;
    /** The server answered and there is no newer version. */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** The server's answer could not be read. */
    public static final int CHECK_PARSE = 2006;
    /** The new version's download failed. */
    public static final int DOWNLOAD_FAILED = 4000;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return getMessage() + "(" + code + ")";
    }
}
