package com.bradavan.lib.constants;

/**
 * Addresses of the app's server. It runs on this machine: the port comes from the system property
 * socket.server.port (8090 when unset).
 */
public class Constants {

    private static final String HOST = "http://127.0.0.1:" + System.getProperty("socket.server.port", "8090") + "/";

    public static final String BASE_URL = HOST;

    public static final String BASE_URL_MESSAGE = HOST;
}
