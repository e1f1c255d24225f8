package com.privalio.tatpardelhipolice.Utils;

/**
 * The one place every server address the app names goes through. When the system property
 * "server.address" is set (for example http://127.0.0.1:8080), an address goes to that server
 * instead, with its original host (and port) kept as the first path segment, so that
 * https://host/a/b/ becomes http://127.0.0.1:8080/host/a/b/. Unset, the address stays as written.
 */
public final class ServerAddress {

    private ServerAddress() {
    }

    public static String of(String address) {
        String server = System.getProperty("server.address");
        if (server == null || server.isEmpty()) {
            return address;
        }
        return server + "/" + address.replaceFirst("^[A-Za-z]+://", "");
    }
}
