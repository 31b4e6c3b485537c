package com.ralneza.mobtrinkets;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;

import standin.Host;

/** Boots the host stand-in once for all tests; each test starts with a new player. */
public abstract class HostTest {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    protected static Host host;

    @BeforeEach
    void freshPlayer() throws Exception {
        host = Host.boot(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        host.freshPlayer();
    }

    /** Runs host commands and gives what they printed. */
    protected static String run(String... lines) {
        OUT.reset();
        for (String line : lines) host.run(line);
        return OUT.toString(StandardCharsets.UTF_8);
    }
}
