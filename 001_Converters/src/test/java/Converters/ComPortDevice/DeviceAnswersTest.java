/*
 * Checks ComPortDevice's packet handling against a DeviceStandIn on a socat pty pair.
 * framingAndChecksum builds and parses a packet with no port at all. The other tests start the
 * device through startDevice, whose subclass answers "NOT CMD" to one command number, nothing
 * (null) to another, and the default answer to the rest. With startDevice(0, 0), every command but
 * 0 gets the default answer.
 */
package Converters.ComPortDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import Converters.ComPortDevice.Data.ComPortDataConverter;
import Converters.ComPortDevice.Data.PackCommand;

import Data.Models.BaseItem;
import Data.Models.ComplexModel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import standin.device.DeviceStandIn;

/**
 * The rules the device jobs rest on: the packet framing and its sums, an answer longer than one
 * read of the pty, and a device that answers NOT CMD or nothing.
 */
public class DeviceAnswersTest {

    /**
     * Caps each test, so a read waiting on a silent device fails the test instead of hanging the
     * run.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private PtyPair ptyPair;
    private DeviceStandIn device;

    /** The stand-in on a new pty pair, answering NOT CMD to one command and nothing to another. */
    private void startDevice(int notCommand, int silentCommand) throws Exception {
        ptyPair = new PtyPair();
        device = new DeviceStandIn(ptyPair.devicePath()) {
            @Override
            protected byte[] answer(byte command, byte[] params, byte[] payload) {
                if (command == notCommand) {
                    return "NOT CMD".getBytes(StandardCharsets.UTF_8);
                }
                return command == silentCommand ? null : super.answer(command, params, payload);
            }
        };
        device.start();
    }

    /**
     * framingAndChecksum starts no device, so device stays null and nothing is closed;
     * probeAnsweredWithNotCmdOrNothing also calls this directly between its two halves.
     */
    @After
    public void stopDevice() throws Exception {
        if (device != null) {
            device.close();
            ptyPair.close();
        }
    }

    @Test
    public void framingAndChecksum() throws Exception {
        // The 0xFF makes the payload sum depend on reading bytes unsigned: 255 + 1 + 2 = 258,
        // where signed bytes would give 2.
        byte[] payload = {(byte) 0xFF, 1, 2};
        byte[] packet = ComPortDataConverter.getByteArrayByCommand((byte) 29, payload, new byte[]{2, 1, 0});
        ByteBuffer header = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN);
        assertArrayEquals(new byte[]{0, 29, 0x37, 0x48}, Arrays.copyOf(packet, 4));
        // 23 is the 20-byte header (its own sum ends at byte 19) plus the 3 payload bytes; the
        // char at 6 is the payload length, 3.
        assertEquals(23, header.getChar(4));
        assertEquals(3, header.getChar(6));
        assertArrayEquals(new byte[]{2, 1, 0}, Arrays.copyOfRange(packet, 8, 11));
        assertEquals(0xFF + 1 + 2, header.getInt(12));
        // The header sum adds bytes 0..15 unsigned, which is everything before the sum field, the
        // payload sum at 12 included.
        int headerSum = 0;
        for (int i = 0; i < 16; i++) {
            headerSum += packet[i] & 0xFF;
        }
        assertEquals(headerSum, header.getInt(16));

        PackCommand parsed = new PackCommand(packet);
        assertEquals(29, parsed.getCommand());
        assertArrayEquals(payload, parsed.getData());

        // Without parameters the packet carries the defaults 1, 0, 0.
        assertArrayEquals(new byte[]{1, 0, 0}, Arrays.copyOfRange(ComPortDataConverter.getByteArrayByCommand((byte) 12, null, null), 8, 11));
        // A packet shorter than its header or than the payload it announces is refused.
        assertThrows(Exception.class, () -> new PackCommand(Arrays.copyOf(packet, 19)));
        // 22 bytes hold the whole header but only 2 of the 3 announced payload bytes; the 19-byte
        // copy above is one byte short of the header itself.
        assertThrows(IllegalArgumentException.class, () -> new PackCommand(Arrays.copyOf(packet, 22)));
    }

    @Test
    public void longAnswerComesInPieces() throws Exception {
        startDevice(0, 0);
        List<ComplexModel> complexes = new ArrayList<>();
        // Thirty complexes whose two-digit numbers keep name order equal to insertion order, so
        // the read-back list compares directly with the written one.
        for (int i = 10; i < 40; i++) {
            complexes.add(new ComplexModel("Complex " + i, null));
        }
        try (ComPortDevice comPortDevice = ComPortDevice.checkSerialPortDevice()) {
            comPortDevice.writeComplexModelToDevice(complexes, false);
            // About 8 KB, where a pty passes 4095 bytes at a time.
            assertEquals(complexes.stream().map(ComplexModel::getName).toList(),
                    comPortDevice.getComplexList().stream().map(BaseItem::getName).toList());
        }
    }

    @Test
    public void probeAnsweredWithNotCmdOrNothing() throws Exception {
        // Command 2 is the probe: answered with NOT CMD, then left unanswered, and each time
        // checkSerialPortDevice finds no device.
        startDevice(2, 0);
        assertNull(ComPortDevice.checkSerialPortDevice());
        stopDevice();

        startDevice(0, 2);
        assertNull(ComPortDevice.checkSerialPortDevice());
    }

    @Test
    public void commandAnsweredWithNotCmdOrNothing() throws Exception {
        // One of these two commands gets NOT CMD and the other gets silence; the first call below
        // yields null, and the second throws.
        startDevice(34, 28);
        try (ComPortDevice comPortDevice = ComPortDevice.checkSerialPortDevice()) {
            assertNull(comPortDevice.getAdditionalDeviceInformation());
            assertThrows(Exception.class, () -> comPortDevice.createFolderName("Music"));
            // The port still serves the next command.
            assertNotNull(comPortDevice.getDeviceInformation().get("DeviceName"));
        }
    }
}
