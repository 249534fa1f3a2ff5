package Converters.ComPortDevice;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * A pseudo-terminal pair made by socat in a temporary folder: the stand-in device takes the
 * "device" end, and -Ddevice.port points ComPortDevice.checkSerialPortDevice at the other.
 * Closing it ends socat, which unplugs both ends.
 */
public final class PtyPair implements AutoCloseable {

    private final Path folder;
    private final Process socat;

    public PtyPair() throws Exception {
        folder = Files.createTempDirectory("pty");
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + devicePath(), "pty,raw,echo=0,link=" + programPath())
                .inheritIO().start();
        long deadline = System.currentTimeMillis() + 5000;
        while (!Files.exists(Path.of(devicePath())) || !Files.exists(Path.of(programPath()))) {
            if (!socat.isAlive() || System.currentTimeMillis() > deadline) {
                throw new IllegalStateException("socat made no pty pair");
            }
            Thread.sleep(20);
        }
        System.setProperty("device.port", programPath());
    }

    public String devicePath() {
        return folder.resolve("device").toString();
    }

    private String programPath() {
        return folder.resolve("program").toString();
    }

    @Override
    public void close() throws Exception {
        socat.destroy();
        socat.waitFor(5, TimeUnit.SECONDS);
        Files.deleteIfExists(Path.of(devicePath()));
        Files.deleteIfExists(Path.of(programPath()));
        Files.deleteIfExists(folder);
    }
}
