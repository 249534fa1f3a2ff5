package standin.device;

import com.fazecast.jSerialComm.SerialPort;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the program's serial device (the three-channel generator that
 * Converters.ComPortDevice.ComPortDevice finds by its "STM32 Virtual ComPort" description). It is
 * not the device: it answers the device's framing and the commands ComPortDevice sends, on one
 * end of a pseudo-terminal pair made by socat, and keeps in memory what it is sent (the complex
 * list, the program files, the sessions, the card's files and folders, the flashed firmware, the
 * user name) so it can be read back. Only its identity (name, versions, serial number, signature,
 * languages) is fixed.
 *
 * <pre>
 * socat pty,raw,echo=0,link=/tmp/device pty,raw,echo=0,link=/tmp/program &amp;
 * mvn -q -f stubs/device/pom.xml compile exec:java -Dexec.args=/tmp/device
 * </pre>
 * and the program runs with -Ddevice.port=/tmp/program, which ComPortDevice.checkSerialPortDevice
 * then probes instead of the ports it lists.
 *
 * A packet, both ways: kind, command, marker 0x37 0x48, u16 total length, 10 bytes PackData (u16
 * payload length, three parameters, one unused byte, u32 payload byte-sum), u32 sum of the first
 * 16 bytes, then the payload; little-endian.
 */
public class DeviceStandIn implements AutoCloseable {

    private static final int HEADER = 20;
    private static final String DEVICE_NAME = "SWEEPER_CT_3";
    private static final String DEFAULT_USER_NAME = "Device";
    private static final String SOFT_VERSION = "4.20";
    private static final String HARD_VERSION = "1";
    private static final String SERIAL_NUMBER = "SN000001";
    private static final String SIGNATURE = "16";
    private static final String BOOTLOADER_VERSION = "1.0";
    private static final byte[] LANGUAGES = {0, 1, 2, 4, 8, 11};
    private static final byte START_FLASH = 1;
    private static final byte FINISH_FLASH = 3;

    private final SerialPort port;
    private volatile boolean running;
    private Thread thread;

    private String userName = DEFAULT_USER_NAME;
    private byte[] complexList;
    private final Map<Long, byte[]> programFiles = new HashMap<>();
    /** The card: sessions are its files S1..S5. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> folders = new HashSet<>();
    private String openFileName;
    private ByteArrayOutputStream openFile;
    private final ByteArrayOutputStream flash = new ByteArrayOutputStream();
    private boolean bootloader;

    public DeviceStandIn(String portPath) {
        port = SerialPort.getCommPort(portPath);
    }

    public static void main(String[] args) throws Exception {
        DeviceStandIn device = new DeviceStandIn(args[0]);
        device.start();
        device.thread.join();
    }

    public void start() {
        port.setComPortTimeouts(SerialPort.TIMEOUT_READ_BLOCKING, 100, 0);
        if (!port.openPort()) {
            throw new IllegalStateException("Cannot open " + port.getSystemPortPath());
        }
        running = true;
        thread = new Thread(this::serve, "device-standin");
        thread.start();
    }

    /** Stops answering and closes its end of the pair, as a device that is unplugged. */
    @Override
    public void close() throws InterruptedException {
        running = false;
        if (thread != null) {
            thread.join();
        }
        port.closePort();
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    public synchronized byte[] flash() {
        return flash.toByteArray();
    }

    private void serve() {
        byte[] header = new byte[HEADER];
        while (readFully(header)) {
            ByteBuffer head = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            byte[] payload = new byte[head.getChar(6)];
            if (!readFully(payload)) {
                return;
            }
            byte[] params = Arrays.copyOfRange(header, 8, 11);
            byte[] answer;
            if (header[2] != 0x37 || header[3] != 0x48) {
                answer = text("MARKER");
            } else if (head.getInt(16) != sum(header, 16)) {
                answer = text("CRC_ERR");
            } else if (head.getInt(12) != sum(payload, payload.length)) {
                answer = text("CRC_DT");
            } else {
                answer = answer(header[1], params, payload);
            }
            if (answer != null) {
                byte[] packet = packet(header[1], answer);
                port.writeBytes(packet, packet.length);
            }
        }
    }

    private boolean readFully(byte[] buffer) {
        int read = 0;
        while (read < buffer.length) {
            if (!running) {
                return false;
            }
            int count = port.readBytes(buffer, buffer.length - read, read);
            if (count < 0) {
                return false;
            }
            read += count;
        }
        return true;
    }

    /**
     * The answer's payload to one command, or null to answer nothing.
     */
    protected synchronized byte[] answer(byte command, byte[] params, byte[] payload) {
        switch (command) {
            case 1:
                return text(DEVICE_NAME + "\0" + userName + "\0SOFT VERSION - " + SOFT_VERSION
                        + "\0HARD VERSION - " + HARD_VERSION + "\0" + SERIAL_NUMBER + "\0");
            case 2:
                return text("3456");
            case 5:
                return text(SIGNATURE);
            case 6:
                if (params[0] == 0) {
                    return text(userName);
                }
                userName = new String(payload, StandardCharsets.UTF_8);
                return text("OK");
            case 9:
                return LANGUAGES.clone();
            case 12:
                return complexList == null ? text("EMPTY") : complexList;
            case 13:
                complexList = payload;
                return text("OK");
            case 14:
                complexList = null;
                programFiles.clear();
                return text("OK");
            case 15:
                programFiles.put(u32(payload, 17), payload);
                return text("OK");
            case 16:
                return programFiles.getOrDefault(u32(payload, 0), text("NO_FILE"));
            case 17:
                programFiles.remove(u32(payload, 0));
                return text("OK");
            case 19:
                if (params[0] == START_FLASH) {
                    flash.reset();
                }
                if (params[0] == FINISH_FLASH) {
                    bootloader = false;
                } else {
                    flash.writeBytes(payload);
                }
                return text("NEXT");
            case 20:
                flash.reset();
                bootloader = true;
                return text("OK");
            case 22:
                return new byte[]{(byte) (bootloader ? 0x0A : 0x14)};
            case 23:
                userName = DEFAULT_USER_NAME;
                return text("OK");
            case 24:
                return text(BOOTLOADER_VERSION + "\1");
            case 26:
                return files.getOrDefault("S" + params[0], text("NO_FILE"));
            case 27:
                files.put("S" + params[0], payload);
                return text("OK");
            case 28:
                folders.add(name(payload));
                return text("OK");
            case 29:
                if (params[0] == 1) {
                    openFileName = name(payload);
                    openFile = new ByteArrayOutputStream();
                    return text("OK");
                }
                if (openFile == null) {
                    return text("MAKE_FILE_ERR");
                }
                openFile.writeBytes(payload);
                if (params[1] == 1) {
                    files.put(openFileName, openFile.toByteArray());
                    openFile = null;
                }
                return text("OK");
            case 31:
                return text(files.remove(name(payload)) == null ? "DELETE ERR" : "OK");
            case 34:
                return new byte[]{0};
            case 36:
                return files.getOrDefault(name(payload), text("NO_FILE"));
            default:
                return text("NOT CMD");
        }
    }

    private static byte[] packet(byte command, byte[] payload) {
        ByteBuffer packet = ByteBuffer.allocate(HEADER + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        packet.put((byte) 0).put(command).put((byte) 0x37).put((byte) 0x48).putChar((char) (HEADER + payload.length))
                .putChar((char) payload.length).put(new byte[]{1, 0, 0, 0}).putInt(sum(payload, payload.length));
        packet.putInt(sum(packet.array(), 16)).put(payload);
        return packet.array();
    }

    private static int sum(byte[] bytes, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += bytes[i] & 0xFF;
        }
        return sum;
    }

    private static long u32(byte[] bytes, int offset) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(offset) & 0xFFFFFFFFL;
    }

    /** A name as sent: UTF-8, up to its first zero byte. */
    private static String name(byte[] payload) {
        return new String(payload, StandardCharsets.UTF_8).split("\0", 2)[0];
    }

    private static byte[] text(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
