/*
 * Runs the device jobs end to end through ComPortDevice against a DeviceStandIn on a pty pair. A
 * new ConnectedDevice is made before each test and closed after it, so no test sees another's
 * writes. The FX toolkit is started once for the class, because the device's tasks report to the
 * FX thread. Tests write through one ComPortDevice call and read back through another, comparing
 * names and frequency values with the helpers below.
 */
package Converters.ComPortDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import Data.Models.BaseItem;
import Data.Models.ComplexModel;
import Data.Models.FrequencyModel;
import Data.Models.ProgramModel;

import Enums.ItemType;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import javafx.concurrent.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import standin.device.DeviceStandIn;

/**
 * The device jobs through ComPortDevice, as the UI calls it, against the stand-in device on a
 * socat pty pair.
 */
public class DeviceJobsTest {

    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private ConnectedDevice connected;
    private DeviceStandIn device;
    private ComPortDevice comPortDevice;

    /**
     * Started once for the whole class rather than per test.
     */
    @BeforeClass
    public static void startToolkit() {
        ConnectedDevice.startToolkit();
    }

    @Before
    public void connect() throws Exception {
        connected = new ConnectedDevice();
        device = connected.device;
        comPortDevice = connected.comPortDevice;
    }

    @After
    public void disconnect() throws Exception {
        connected.close();
    }

    /**
     * The same string is passed for all three value arguments and the same seconds for all three
     * duration arguments, so "1.5-20.0" is a range on every channel.
     */
    private static FrequencyModel frequency(String value, int seconds) {
        return new FrequencyModel(value, value, value, seconds, seconds, seconds);
    }

    private static ProgramModel program(String name, FrequencyModel... frequencies) {
        ProgramModel program = new ProgramModel(name);
        Arrays.stream(frequencies).forEach(program::addChild);
        return program;
    }

    /**
     * Compares the names in order first, which also makes the counts equal. Then, for each
     * program, it compares the frequencies as "first/second duration" strings, for example
     * "1.15/1.15 60".
     */
    private static void assertSamePrograms(List<ProgramModel> written, List<ProgramModel> read) {
        assertEquals(written.stream().map(ProgramModel::getName).toList(), read.stream().map(ProgramModel::getName).toList());
        for (int i = 0; i < written.size(); i++) {
            assertEquals(values(written.get(i)), values(read.get(i)));
        }
    }

    private static List<String> values(ProgramModel program) {
        return program.getChildList().stream()
                .map(f -> f.getFirstChannelValue() + "/" + f.getSecondChannelValue() + " " + f.getMainDuration()).toList();
    }

    @Test
    public void findConnectAndNoticeDisconnection() throws Exception {
        assertTrue(comPortDevice.isComPortOpen());
        assertEquals("SWEEPER_CT_3", comPortDevice.getDeviceName());

        // Closing the device and then socat unplugs the program's end of the pty.
        device.close();
        connected.ptyPair.close();
        // Ten-second limit on the poll; past it the loop ends and the asserts below fail, rather
        // than the 60 s rule ending the test.
        long deadline = System.currentTimeMillis() + 10000;
        // the disconnection closes the port on jSerialComm's listener thread: wait until it has
        while (comPortDevice.getSerialPort().isOpen() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(comPortDevice.isPortDisconnected());
        assertFalse(comPortDevice.isComPortOpen());
    }

    @Test
    public void readInformationAndRename() throws Exception {
        HashMap<String, String> information = comPortDevice.getDeviceInformation();
        assertEquals("SWEEPER_CT_3", information.get("DeviceName"));
        assertEquals("4.20", information.get("SOFT VERSION"));
        assertEquals("1", information.get("HARD VERSION"));
        assertNotNull(information.get("S/N"));
        // 420 is "4.20" read as one number with its dot dropped.
        assertEquals(420, ComPortDevice.getFirmwareVersion());

        // A set answers with the bytes "OK"; the new name then shows both in the name read back
        // and in the information map under UserDeviceName.
        assertEquals("OK", new String(comPortDevice.setDeviceUserName("Room 2"), StandardCharsets.UTF_8));
        assertEquals("Room 2", new String(comPortDevice.getDeviceUserName(), StandardCharsets.UTF_8));
        assertEquals("Room 2", comPortDevice.getDeviceInformation().get("UserDeviceName"));
    }

    @Test
    public void writeReadAndDeleteComplexes() throws Exception {
        ComplexModel morning = new ComplexModel("Morning", null);
        morning.setForOnePatient(true);
        // This 30 is read back below at offset 11 of the complex's program-list file.
        morning.setPolarityPercentTime((byte) 30);
        morning.addChild(program("Calm", frequency("1.15", 60), frequency("1.5-20.0", 120)));
        morning.addChild(program("Focus", frequency("727.0", 180)));
        ComplexModel evening = new ComplexModel("Evening", null);
        evening.addChild(program("Sleep", frequency("3.3", 300)));
        comPortDevice.writeComplexModelToDevice(List.of(morning, evening), true);

        // The device keeps them sorted by name.
        List<BaseItem<?>> complexes = comPortDevice.getComplexList();
        assertEquals(List.of("Evening", "Morning"), complexes.stream().map(BaseItem::getName).toList());
        assertTrue(complexes.stream().allMatch(complex -> complex.getItemType() == ItemType.UsbDevice));
        // Index 1 is Morning, by the name order checked just above.
        long morningId = complexes.get(1).getId();
        // The map's key follows setForOnePatient: morning, set true, comes back under true;
        // evening, left unset, under false.
        Map<Boolean, List<ProgramModel>> morningPrograms = comPortDevice.getProgramListByComplexIdSweeper(morningId);
        assertSamePrograms(morning.getChildList(), morningPrograms.get(true));
        assertEquals(30, comPortDevice.getProgramListFileByComplexId(morningId)[11]);
        assertSamePrograms(evening.getChildList(), comPortDevice.getProgramListByComplexIdSweeper(complexes.get(0).getId()).get(false));

        // Delete the morning complex as the device view does: the list, then its programs.
        assertTrue(comPortDevice.updateComplexListFileData(List.of((ComplexModel) complexes.get(1))));
        comPortDevice.deleteAllProgramsByComplexId(morningId);
        assertEquals(List.of("Evening"), comPortDevice.getComplexList().stream().map(BaseItem::getName).toList());
        assertEquals("NO_FILE", new String(comPortDevice.getProgramListFileByComplexId(morningId), StandardCharsets.UTF_8));
    }

    @Test
    public void writeCheckAndReadSession() throws Exception {
        List<ProgramModel> programs = List.of(program("Calm", frequency("10.0", 60)), program("Focus", frequency("2.5-7.75", 90)));
        assertEquals("OK", new String(comPortDevice.writeProgramModelListToDeviceSessionSweeper((byte) 2, programs), StandardCharsets.UTF_8));

        // Session 3 was never written: the check is false, and its program list is null rather
        // than empty.
        assertTrue(comPortDevice.checkSessionById((byte) 2));
        assertFalse(comPortDevice.checkSessionById((byte) 3));
        assertSamePrograms(programs, comPortDevice.getProgramListBySessionId((byte) 2));
        assertNull(comPortDevice.getProgramListBySessionId((byte) 3));
    }

    @Test
    public void formatMemoryAndFactoryReset() throws Exception {
        ComplexModel complex = new ComplexModel("Morning", null);
        complex.addChild(program("Calm", frequency("10.0", 60)));
        comPortDevice.writeComplexModelToDevice(List.of(complex), true);
        comPortDevice.writeProgramModelListToDeviceSessionSweeper((byte) 1, complex.getChildList());
        comPortDevice.setDeviceUserName("Room 2");

        // Complexes, a session and a user name were all written first, so each delete and the
        // reset below has something to remove.
        comPortDevice.deleteAllComplexes();
        comPortDevice.deleteAllSessions();
        assertTrue(comPortDevice.getComplexList().isEmpty());
        assertFalse(comPortDevice.checkSessionById((byte) 1));

        // Resetting the config file puts the user name back to "Device".
        comPortDevice.updateConfigFile();
        assertEquals("Device", new String(comPortDevice.getDeviceUserName(), StandardCharsets.UTF_8));
    }

    @Test
    public void flashFirmwareAndWriteFileOnCard() throws Exception {
        // App type 1 before erasing and 0 after; a successful flash sets it back to 1.
        assertEquals(1, comPortDevice.getDeviceAppType());
        comPortDevice.eraseDeviceFirmware();
        assertEquals(0, comPortDevice.getDeviceAppType());

        // A seeded Random gives the same 10000 bytes on every run; the device's flash is compared
        // only over the image's length.
        byte[] firmware = new byte[10000];
        new Random(7).nextBytes(firmware);
        Task<Boolean> flashing = comPortDevice.updateDeviceFirmwareTask(firmware);
        flashing.run();
        assertTrue(flashing.get());
        assertArrayEquals(firmware, Arrays.copyOf(device.flash(), firmware.length));
        assertEquals(1, comPortDevice.getDeviceAppType());

        // DATA_BUFFER_SIZE + 1000 bytes do not fit in one buffer, so the task has to send the file
        // in at least two parts.
        byte[] update = new byte[ComPortDevice.DATA_BUFFER_SIZE + 1000];
        new Random(8).nextBytes(update);
        Task<Boolean> saving = comPortDevice.saveFileOnSDTask(update, "Update.bin");
        saving.run();
        assertTrue(saving.get());
        assertArrayEquals(update, device.file("Update.bin"));

        // blocks the device leaves unanswered fail the flashing
        device.close();
        // Run on the test thread, so its failure surfaces from get as an ExecutionException.
        Task<Boolean> unanswered = comPortDevice.updateDeviceFirmwareTask(firmware);
        unanswered.run();
        assertThrows(ExecutionException.class, unanswered::get);
    }
}
