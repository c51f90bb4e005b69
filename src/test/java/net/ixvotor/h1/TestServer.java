package net.ixvotor.h1;

import net.ixvotor.stub.server.StubServer;

/**
 * Test helper: one server stand-in per test JVM on a free loopback port; the app's base address
 * setting points at it before AppConfig is first read.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized String start() {
        if (server == null) {
            // Port 0 asks for any free port, so parallel test JVMs don't collide.
            server = StubServer.start(0);
            System.setProperty("h1.server", "http://127.0.0.1:" + server.port() + "/");
        }
        return System.getProperty("h1.server");
    }
}
