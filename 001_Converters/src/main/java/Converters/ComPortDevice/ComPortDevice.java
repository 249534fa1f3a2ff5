/*
 * Talks to a measurement device over a serial port using framed request/answer exchanges. Each
 * command is packed by ComPortDataConverter and written to the port; the answer is read into a
 * buffer and PackCommand unpacks its data part. A static probe finds the device port by sending a
 * test command. The constructor then opens the port, registers a disconnect listener and caches
 * the device information and signature name. Later calls use these to pick name field lengths,
 * firmware-dependent layouts and generator flags. On top of this one exchange sit readers and
 * writers for complex lists, program and session files, SD card files sent in DATA_BUFFER_SIZE
 * blocks, FTP-fetched update folders and firmware written in 4096-byte flash blocks, the long ones
 * wrapped in JavaFX Tasks that report progress. Exchanges on one instance are serialized on
 * portLock, and a failed exchange or a disconnect event marks the port disconnected for good,
 * after which every exchange yields an empty answer.
 */
package Converters.ComPortDevice;

import Converters.ComPortDevice.Data.ComPortDataConverter;
import Converters.ComPortDevice.Data.DeviceInformation;
import Converters.ComPortDevice.Data.PackCommand;
import Converters.ComPortDevice.Data.PackData;
import Converters.ComPortDevice.Enums.Commands;
import Converters.ComPortDevice.Enums.DeviceSignature;
import Converters.ComPortDevice.Enums.HostAnswers;
import Converters.ComPortDevice.Enums.Languages;
import Converters.ComPortDevice.Enums.WriteFlashPosition;
import Converters.ComPortDevice.Models.ComplexItemBody;
import Converters.ComPortDevice.Models.ComplexListFileData;
import Converters.ComPortDevice.Models.FileHead;
import Converters.ComPortDevice.Models.ProgramListFileData;
import Converters.ComPortDevice.Models.Sweeper_CT.ProgramItemBodySweeper;
import Converters.ComPortDevice.Models.Sweeper_CT.ProgramListFileDataSweeper;

import Data.Helpers.FrequencyModelService;
import Data.Helpers.ProgramModelService;
import Data.Models.BaseItem;
import Data.Models.ComplexModel;
import Data.Models.FrequencyModel;
import Data.Models.ProgramModel;

import Helpers.FtpUtil;
import Helpers.I18N;
import Helpers.JavaBinConverter;
import Helpers.StaticHelpers;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.concurrent.Task;

import org.apache.commons.net.ftp.FTPFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements AutoCloseable, so try-with-resources closes the port through close(). An instance
 * holds one port and a device name; the device information map is static and shared. The
 * constructor does device I/O, so building an instance needs a responding device on an openable
 * port.
 */
public class ComPortDevice implements AutoCloseable {

    private static final Logger LOGGER = LoggerFactory.getLogger(ComPortDevice.class);

    /**
     * Port handle fixed at construction; every instance exchange, timeout change and close goes
     * through it.
     */
    private final SerialPort serialPort;
    /**
     * Guards each write-then-read exchange and the close path together. One request's answer
     * cannot be read by another caller, and a close cannot land in the middle of an exchange.
     */
    private final Object portLock = new Object();
    /**
     * Set by markPortDisconnectedAndClose or closeSerialPortInternal(true) and never cleared in
     * this class. Once it is true, ensureOpen throws, every later exchange returns an empty array,
     * and only a new instance can talk to the device again.
     */
    private final AtomicBoolean portDisconnected = new AtomicBoolean(false);
    /**
     * Written by callers and, through closeSerialPortInternal, by the jSerialComm event thread,
     * hence volatile. It keeps addDataListener from running twice and removeDataListener from
     * running when nothing was added.
     */
    private volatile boolean disconnectListenerRegistered = false;

    /**
     * Subscribes only to port-disconnected events, so answer bytes are still pulled with plain
     * readBytes calls instead of arriving through a data callback.
     */
    private final SerialPortDataListener disconnectListener = new SerialPortDataListener() {
        @Override
        public int getListeningEvents() {
            return SerialPort.LISTENING_EVENT_PORT_DISCONNECTED;
        }

        @Override
        public void serialEvent(SerialPortEvent event) {
            if (event.getEventType() == SerialPort.LISTENING_EVENT_PORT_DISCONNECTED) {
                // Runs on the jSerialComm event thread, not the caller's, so closing here can
                // happen while no exchange is in progress or just after one releases portLock.
                markPortDisconnectedAndClose();
            }
        }
    };

    /**
     * Serves three limits: the read buffer for each answer, the block size for SD file writes, and
     * the upper bound for a whole program list file. An answer longer than this is returned cut at
     * this many bytes.
     */
    public static final int DATA_BUFFER_SIZE = 25580;
    /**
     * Default read and write timeout in milliseconds. Commands that take the device longer, such
     * as device info, deletes, session reads and list writes, switch to MAX_TIMEOUT_MS and back.
     */
    public static final int DEFAULT_TIMEOUT_MS = 300;
    public static final int MAX_TIMEOUT_MS = 1000;

    /**
     * @deprecated use {@link #getDataBufferSize()} or {@link #DATA_BUFFER_SIZE}
     */
    @Deprecated
    public static final int DataBufferSize = DATA_BUFFER_SIZE;
    /**
     * @deprecated use {@link #DEFAULT_TIMEOUT_MS}
     */
    @Deprecated
    public final int DEFAULT_TIME_OUT = DEFAULT_TIMEOUT_MS;
    /**
     * @deprecated use {@link #MAX_TIMEOUT_MS}
     */
    @Deprecated
    public final int MAX_TIME_OUT = MAX_TIMEOUT_MS;

    /**
     * Static, so every instance sees the map from the most recently built device, and
     * getFirmwareVersion can read it without an instance. Readers turn its SOFT VERSION entry into
     * an integer by removing dots; for example 1.4.0 becomes 140.
     */
    private static volatile HashMap<String, String> deviceInformation = new HashMap<>();

    /**
     * Set from the signature answer. The value SWEEPER_CT_3 raises the name field length from 15
     * to 20 and turns on generator type bits when programs are written.
     */
    private String deviceSignatureName;

    private DeviceInformation deviceInfo;

    private final boolean isTestMode = true;

    /**
     * The order of steps matters. Timeouts are set before the first exchange, and the port is
     * opened and watched before getDeviceInformation runs. The device information is stored in the
     * static map before the signature is requested. An opening failure throws
     * IllegalStateException, and a checked exception from the signature request is rethrown as
     * RuntimeException, so no half-initialised instance escapes.
     */
    public ComPortDevice(SerialPort serialPort) {
        this.serialPort = Objects.requireNonNull(serialPort, "serialPort must not be null");
        setDefaultTimeouts();
        ensureOpen();
        registerDisconnectListener();
        deviceInformation = getDeviceInformation();
        byte[] signatureBytes = new byte[0];
        try {
            signatureBytes = getDeviceSignature();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        setDeviceSignatureName(DeviceSignature.getDeviceName(signatureBytes));
    }

    /**
     * With a semi-blocking read, readBytes returns as soon as some bytes are there or the timeout
     * ends, which is why the instance exchange keeps reading in a loop. A blocking write waits up
     * to the same timeout for all bytes.
     */
    private void setPortTimeouts(int readTimeoutMs) {
        serialPort.setComPortTimeouts(
                SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING,
                readTimeoutMs,
                readTimeoutMs
        );
    }

    private void setDefaultTimeouts() {
        setPortTimeouts(DEFAULT_TIMEOUT_MS);
    }

    /**
     * Callers pair this with setDefaultTimeouts in a finally block, so the longer timeout applies
     * only to the one slow command.
     */
    private void setMaxTimeouts() {
        setPortTimeouts(MAX_TIMEOUT_MS);
    }

    /**
     * Idempotent through the flag. A failed registration is only logged, so the device stays
     * usable, but a pulled cable is then noticed only when an exchange fails.
     */
    private void registerDisconnectListener() {
        if (disconnectListenerRegistered) {
            return;
        }

        try {
            serialPort.addDataListener(disconnectListener);
            disconnectListenerRegistered = true;
        } catch (Throwable throwable) {
            LOGGER.warn("Cannot register serial port disconnect listener for {}", serialPort.getSystemPortName(), throwable);
        }
    }

    /**
     * jSerialComm keeps one listener per port and removeDataListener drops it. The flag is cleared
     * in finally, so a later ensureOpen registers again even if removal threw.
     */
    private void unregisterDisconnectListener() {
        if (!disconnectListenerRegistered) {
            return;
        }

        try {
            serialPort.removeDataListener();
        } catch (Throwable throwable) {
            LOGGER.warn("Cannot remove serial port listener for {}", serialPort.getSystemPortName(), throwable);
        } finally {
            disconnectListenerRegistered = false;
        }
    }

    /**
     * compareAndSet lets only the first caller log and close, whether it is the event thread or a
     * failed exchange; every later call returns at once.
     */
    private void markPortDisconnectedAndClose() {
        if (!portDisconnected.compareAndSet(false, true)) {
            return;
        }
        LOGGER.warn("Serial port {} was disconnected", serialPort.getSystemPortName());
        // When reached from a failed exchange, the caller already holds portLock. Java monitors
        // are reentrant, so the close inside closeSerialPortInternal does not block on it.
        closeSerialPortInternal(true);
    }

    /**
     * Reopens a port that was closed without being marked disconnected, as after the static probe
     * or an explicit close(). It then re-registers the listener because every close removes it.
     */
    private void ensureOpen() {
        if (portDisconnected.get()) {
            throw new IllegalStateException("Serial port was disconnected: " + serialPort.getSystemPortName());
        }
        if (!serialPort.isOpen() && !serialPort.openPort()) {
            throw new IllegalStateException("Cannot open serial port " + serialPort.getSystemPortName());
        }
        registerDisconnectListener();
    }

    /**
     * Used during probing, before any instance exists, so there is no disconnect flag or listener
     * to consult; it only opens the port if needed.
     */
    private static void ensureOpen(SerialPort port) {
        Objects.requireNonNull(port, "serialPort must not be null");
        if (!port.isOpen() && !port.openPort()) {
            throw new IllegalStateException("Cannot open serial port " + port.getSystemPortName());
        }
    }

    /**
     * Ceiling division used as the total for progress updates; a length of zero or less counts as
     * one block, so the total is never zero. Example: 25581 bytes in 25580-byte blocks gives
     * (25581 + 25579) / 25580 = 2, and 10000 bytes in 4096-byte blocks gives 14095 / 4096 = 3.
     */
    private static long blocksCount(long bytesLength, int blockSize) {
        if (bytesLength <= 0) {
            return 1;
        }
        return (bytesLength + blockSize - 1L) / blockSize;
    }

    public int getDataBufferSize() {
        return DATA_BUFFER_SIZE;
    }

    public SerialPort getSerialPort() {
        return serialPort;
    }

    /**
     * Rescans the system port list each call and accepts a match by system name or by path, so a
     * port that came back under either one counts as present. A null port gives false.
     */
    public static boolean isSerialPortStillPresent(SerialPort serialPort) {
        if (serialPort == null) {
            return false;
        }
        String systemPortName = serialPort.getSystemPortName();
        String systemPortPath = serialPort.getSystemPortPath();
        SerialPort[] comportList = SerialPort.getCommPorts();
        return Arrays.stream(comportList)
                .anyMatch(port -> Objects.equals(port.getSystemPortName(), systemPortName)
                        || Objects.equals(port.getSystemPortPath(), systemPortPath));
    }

    /**
     * Needs all three: a port, open at the OS level, and not flagged disconnected. A port the OS
     * reopened after a disconnect event still reports false here.
     */
    public boolean isComPortOpen() {
        return serialPort != null && serialPort.isOpen() && !portDisconnected.get();
    }

    public boolean isPortDisconnected() {
        return portDisconnected.get();
    }

    /**
     * One exchange under portLock. Input and output buffers are flushed first so leftover bytes of
     * an earlier answer are not taken as this one, and a short write counts as failure. Any
     * exception, including ensureOpen refusing a disconnected port, is logged, marks the port
     * disconnected and gives an empty array. Callers therefore see failure only as an empty
     * answer.
     */
    private byte[] writeDataToSerialPort(byte[] data) {
        Objects.requireNonNull(data, "data must not be null");
        synchronized (portLock) {
            try {
                ensureOpen();
                serialPort.flushIOBuffers();
                long startTime = System.currentTimeMillis();
                int numWrite = serialPort.writeBytes(data, data.length);
                LOGGER.info("Write to serial port time is {} ms, bytes written: {}/{}", System.currentTimeMillis() - startTime, numWrite, data.length);
                if (numWrite != data.length) {
                    throw new IOException("Incomplete write to serial port: " + numWrite + " from " + data.length);
                }
                // A new buffer for each call, so answers never share storage; the returned array
                // is a copy trimmed to the bytes actually read.
                byte[] readBuffer = new byte[DATA_BUFFER_SIZE];
                startTime = System.currentTimeMillis();
                // The first read waits up to the read timeout for the start of the answer and
                // returns with whatever has arrived by then.
                int numRead = serialPort.readBytes(readBuffer, readBuffer.length);
                // a pty passes a long answer in pieces: read on up to the length its PackData gives
                int numMore = numRead;
                while (numMore > 0 && (numRead < 20 || numRead < 20 + new PackData(Arrays.copyOfRange(readBuffer, 6, 16)).getBufferLength())) {
                    // Follow-up reads append at offset numRead into the space still free. Reading
                    // stops when a read brings nothing before the timeout, or when at least 20
                    // bytes are in and the total reaches 20 plus the length PackData parses from
                    // bytes 6 to 15. Example: a first read of 12 bytes keeps going; once 20 bytes
                    // are in and PackData reports 100, reading continues until 120 bytes.
                    numMore = serialPort.readBytes(readBuffer, readBuffer.length - numRead, numRead);
                    // readBytes returns -1 on error. Clamping keeps the total from shrinking, and
                    // the loop then ends because numMore is not positive.
                    numRead += Math.max(numMore, 0);
                }
                LOGGER.info("Read from serial port time is {} ms, bytes read: {}", System.currentTimeMillis() - startTime, numRead);
                // Both zero bytes and a -1 error from the first read give an empty array, which
                // getDataFromCommand then rejects as too short.
                if (numRead <= 0) {
                    return new byte[0];
                }
                return Arrays.copyOf(readBuffer, numRead);
            } catch (Exception e) {
                LOGGER.error("Write/read data to serial port failed", e);
                markPortDisconnectedAndClose();
                return new byte[0];
            }
        }
    }

    /**
     * Answers shorter than 20 bytes give null instead of an exception. Longer ones are split by
     * PackCommand, and their data part is decoded into a DeviceInformation object.
     */
    private DeviceInformation DecodingDeviceInformation(byte[] resultByte) throws Exception {
        DeviceInformation deviceInformation = null;
        if (resultByte.length >= 20) {
            PackCommand resultCommand = new PackCommand(resultByte);
            byte[] answer = resultCommand.getData();
            deviceInformation = HostAnswers.DecodeDeviceInformation1(answer);
        }
        return deviceInformation;
    }

    /**
     * Probe-time exchange, synchronized on the port object itself because no instance or portLock
     * exists yet. It sets default timeouts itself, makes a single read, and always closes the port
     * in finally, so the constructor's ensureOpen has to reopen it. Errors give an empty array and
     * do not mark anything disconnected.
     */
    private static byte[] writeDataToSerialPort(SerialPort sPort, byte[] data) {
        Objects.requireNonNull(data, "data must not be null");
        synchronized (sPort) {
            try {
                ensureOpen(sPort);
                sPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, DEFAULT_TIMEOUT_MS, DEFAULT_TIMEOUT_MS);
                sPort.flushIOBuffers();
                LOGGER.info("Start write");
                int numWrite = sPort.writeBytes(data, data.length);
                LOGGER.info("Was written {}/{} bytes", numWrite, data.length);
                if (numWrite != data.length) {
                    throw new IOException("Incomplete write to serial port: " + numWrite + " from " + data.length);
                }
                byte[] readBuffer = new byte[DATA_BUFFER_SIZE];
                int numRead = sPort.readBytes(readBuffer, readBuffer.length);
                LOGGER.info("Was read {} bytes", numRead);
                if (numRead <= 0) {
                    return new byte[0];
                }
                return Arrays.copyOf(readBuffer, numRead);
            } catch (Exception e) {
                LOGGER.error("Error in writeDataToSerialPort method", e);
                return new byte[0];
            } finally {
                LOGGER.info("Close port");
                sPort.closePort();
            }
        }
    }

    /**
     * Tries candidate ports with the test-byte command and returns a device for the first whose
     * answer HostAnswers.IsDeviceReady accepts, or null if none does. Without the device.port
     * system property, only ports whose description equals COM_DESCRIPTION are tried. With it, the
     * one named port is tried whatever its description.
     */
    public static ComPortDevice checkSerialPortDevice() throws Exception {
        ComPortDevice comPortDevice = null;
        byte[] dataBytes;
        String COM_DESCRIPTION = "STM32 Virtual ComPort";
        // -Ddevice.port=PATH names the port instead (a pty, which has no description)
        String portPath = System.getProperty("device.port");
        SerialPort[] portsList = portPath == null ? SerialPort.getCommPorts() : new SerialPort[]{SerialPort.getCommPort(portPath)};
        LOGGER.info("{}", "Start check serial port");
        for (SerialPort serialPort : portsList) {
            if (portPath != null || serialPort.getPortDescription().equals(COM_DESCRIPTION)) {
                dataBytes = pushCommand(serialPort, Commands.COM_GET_TEST_BYTE, null, null);
                LOGGER.info("{}", serialPort.getPortDescription() + " - " + new String(dataBytes, StandardCharsets.UTF_8));
                if (HostAnswers.IsDeviceReady(dataBytes)) {
                    LOGGER.info("{}", serialPort.getSystemPortName() + " is device port");
                    // The probe exchange has just closed this port; the constructor reopens it and
                    // runs the device information and signature requests on it.
                    comPortDevice = new ComPortDevice(serialPort);
                    LOGGER.info("{}", "Device name is " + comPortDevice.getDeviceName());
                    return comPortDevice;
                } else {
                    LOGGER.info("{}", "========================================================");
                }
            }
        }
        return comPortDevice;
    }

    /**
     * Reads the shared static map, so it reflects the most recently built device. Dots are removed
     * before parsing, so 1.4.0 gives 140, while a missing, blank or non-numeric entry gives -1.
     */
    public static int getFirmwareVersion(){
        String version = deviceInformation.get("SOFT VERSION");
        if (version == null || version.isBlank()) {
            return -1;
        }
        try {
            return Integer.parseInt(version.replace(".", ""));
        } catch (NumberFormatException exception) {
            LOGGER.error("Cannot parse firmware version: {}", version, exception);
            return -1;
        }
    }

    public String getDeviceName() {
        return deviceSignatureName;
    }

    /**
     * Also called when a program list is read, which refreshes the name from a new signature
     * request.
     */
    public void setDeviceSignatureName(String deviceSignatureName) {
        this.deviceSignatureName = deviceSignatureName;
        LOGGER.info("{}", "New device name is " + this.deviceSignatureName);
    }

    /**
     * Null data becomes an empty body and null parameters become {1, 0, 0}. The packed command
     * goes through the static exchange, which closes the port afterwards. A null port or any
     * exception in unpacking ends as an empty array, never an exception.
     */
    private static byte[] pushCommand(SerialPort serialPort, byte command, byte[] dataBytes, byte[] parameters) {
        byte[] resultBytes, commandBytes;
        if (serialPort != null) {
            if (dataBytes == null) {
                dataBytes = new byte[0];
            }
            if (parameters == null) {
                parameters = new byte[]{1, 0, 0};
            }
            byte[] unpackedBytes = new byte[0];
            commandBytes = ComPortDataConverter.getByteArrayByCommand(command, dataBytes, parameters);
            LOGGER.info("{}", "Start write to com port");
            resultBytes = writeDataToSerialPort(serialPort, commandBytes);
            try {
                unpackedBytes = getDataFromCommand(resultBytes);
                return unpackedBytes;
            } catch (Exception exception) {
                LOGGER.info("{}", "pushCommand 211 line" + exception.getMessage());
            }
        }
        return new byte[0];
    }

    /**
     * Answers under 20 bytes, including the empty array from any failed exchange, give an empty
     * array. Otherwise PackCommand parses the frame and its data part is returned. A parse error
     * also gives an empty array, so callers cannot tell a short answer from a malformed one.
     */
    private static byte[] getDataFromCommand(byte[] allBytes) throws Exception {
        PackCommand resultCommand;
        if (allBytes.length < 20) {
            LOGGER.info("{}", "getDataFromCommand 239 line allBytes length is " + allBytes.length);
            return new byte[0];
        }
        try {
            resultCommand = new PackCommand(allBytes);
            return resultCommand.getData();
        } catch (Exception exception) {
            LOGGER.info("{}", "getDataFromCommand 245 " + exception.getMessage());
            return new byte[0];
        }
    }

    /**
     * Runs with the longer timeout and restores the default in finally, even when decoding throws.
     * An empty or unparsable answer gives an empty map, which leaves SOFT VERSION absent for the
     * firmware-dependent readers and writers.
     */
    public HashMap<String, String> getDeviceInformation() {
        byte[] answer;
        if (serialPort != null) {
            setMaxTimeouts();
            byte[] commandBytes = ComPortDataConverter.getByteArrayByCommand(Commands.COM_GET_DEV_INFO, new byte[0], new byte[]{1, 0, 0});
            byte[] resultByte = writeDataToSerialPort(commandBytes);
            try {
                PackCommand resultCommand = new PackCommand(resultByte);
                answer = resultCommand.getData();
                return HostAnswers.DecodeDeviceInformation(answer);
            } catch (Exception e) {
                LOGGER.error("Unexpected exception", e);
            } finally {
                setDefaultTimeouts();
            }
        }

        return new HashMap<>();
    }

    /**
     * Returns the raw data part of the answer. It returns null when the device reports that it has
     * no such command or when the answer cannot be parsed. The outer finally restores the default
     * timeout on every path.
     */
    public byte[] getAdditionalDeviceInformation() {
        byte[] answer;
        if (serialPort != null) {
            setMaxTimeouts();
            byte[] commandBytes = ComPortDataConverter.getByteArrayByCommand(Commands.COM_GET_ADD_INFO, new byte[0], new byte[]{1, 0, 0});
            byte[] resultByte = writeDataToSerialPort(commandBytes);
            try {
                try {
                    PackCommand resultCommand = new PackCommand(resultByte);
                    answer = resultCommand.getData();
                    if (!HostAnswers.IsNotSuchCommand(answer)) {
                        return answer;
                    }
                } catch (Exception e) {
                    LOGGER.error("Unexpected exception", e);
                }
            } finally {
                setDefaultTimeouts();
            }
        }
        return null;
    }

    /**
     * Raw data part of the complex list answer; empty when the exchange failed, which callers
     * check before parsing.
     */
    public byte[] getComplexListFileData() throws Exception {
        return pushCommand(Commands.COM_GET_LIST_COMPLEX, null, null);
    }

    public byte[] getDeviceLanguageList() throws Exception {
        return pushCommand(Commands.COM_LANG_IN_DEV, null, new byte[]{0, 0, 0});
    }

    public byte[] readConfigFile() throws Exception {
        return pushCommand(Commands.COM_READ_FILE, "Conf.bin".getBytes(StandardCharsets.UTF_8), new byte[]{1, 0, 0});
    }

    /**
     * An answer that HostAnswers reports as an empty list gives a new empty list. Otherwise the
     * name field length is 20 for SWEEPER_CT_3 and 15 for any other device name, and the parsed
     * body items are converted to models.
     */
    public List<BaseItem<?>> getComplexList() throws Exception {
        ComplexListFileData complexListFileData;
        byte[] answerBytes = getComplexListFileData();
        if (HostAnswers.IsListOfComplexEmpty(answerBytes)) {
            return new ArrayList<>();
        }

        int nameArrayLength = 15;
        if (getDeviceName().equals("SWEEPER_CT_3")) {
            nameArrayLength = 20;
        }

        complexListFileData = new ComplexListFileData(answerBytes, nameArrayLength);
        return ComPortDataConverter.complexBodyItemListToModel(complexListFileData.getItems());
    }

    /**
     * The complex id travels as the command's data, converted by
     * JavaBinConverter.fromUnsignedIntToBytes; the parameters are the default {1, 0, 0}.
     */
    public byte[] getProgramListFileByComplexId(long complexId) throws Exception {
        return pushCommand(Commands.COM_GET_FILE_PROGRAM, JavaBinConverter.fromUnsignedIntToBytes(complexId), null);
    }

    /**
     * Session reads run with the longer timeout, restored in finally. The session id travels as
     * the first parameter byte, not in the data.
     */
    public byte[] getProgramListFileBySessionId(byte sessionId) throws Exception {
        setMaxTimeouts();
        try {
            return pushCommand(Commands.COM_READ_FILE_SESSION, null, new byte[]{sessionId, 0, 0});
        } finally {
            setDefaultTimeouts();
        }
    }

    /**
     * Uses the same 15-or-20 name length rule as the complex list. The answer is parsed as a plain
     * program list file, not the sweeper layout.
     */
    public List<ProgramModel> getProgramListByComplexId(long complexId) throws Exception {
        int namesArrayLength = 15;
        if (getDeviceName().equals("SWEEPER_CT_3")) {
            namesArrayLength = 20;
        }

        ProgramListFileData programListFileData = new ProgramListFileData(getProgramListFileByComplexId(complexId), namesArrayLength);
        return ComPortDataConverter.programBodyItemListToModel(programListFileData.getItems());
    }

    /**
     * Needs SOFT VERSION in the shared device information, since it is parsed without a fallback.
     * It re-requests the signature before parsing because the sweeper layout depends on both the
     * device name and the firmware number. The result map holds one entry, keyed true when the
     * file's timeFreqSw is 1 and false otherwise.
     */
    public Map<Boolean, List<ProgramModel>> getProgramListByComplexIdSweeper(long complexId) throws Exception {
        ProgramListFileDataSweeper programListFileData;
        LOGGER.info("{}", "Device information " + deviceInformation);
        int fwVersion = Integer.parseInt(deviceInformation.get("SOFT VERSION").replace(".", ""));
        setDeviceSignatureName(DeviceSignature.getDeviceName(getDeviceSignature()));
        programListFileData = new ProgramListFileDataSweeper(getProgramListFileByComplexId(complexId), getDeviceName(), fwVersion);
        Map<Boolean, List<ProgramModel>> listHashMap = new HashMap<>();
        Boolean forOnePerson = false;
        if (programListFileData.getInfoSave().getTimeFreqSw() == 1) {
            forOnePerson = true;
        }
        listHashMap.put(forOnePerson, ComPortDataConverter.programBodyItemListToModelSweeper(programListFileData.getItems(), getDeviceName(), fwVersion));
        return listHashMap;
    }

    /**
     * Returns null when the device answers DEV_NO_FILE and an empty list when no SOFT VERSION is
     * known; otherwise it returns the programs parsed with the sweeper layout for this name and
     * firmware.
     */
    public List<ProgramModel> getProgramListBySessionId(byte sessionId) throws Exception {
        ProgramListFileDataSweeper programListFileData;
        byte[] answerBytes = getProgramListFileBySessionId(sessionId);
        if (HostAnswers.CheckAnswer(HostAnswers.DEV_NO_FILE, answerBytes)) {
            return null;
        }
        int fwVersion;
        if (deviceInformation.containsKey("SOFT VERSION")) {
            fwVersion = Integer.parseInt(deviceInformation.get("SOFT VERSION").replace(".", ""));
        } else {
            return new ArrayList<>();
        }
        programListFileData = new ProgramListFileDataSweeper(answerBytes, getDeviceName(), fwVersion);
        return ComPortDataConverter.programBodyItemListToModelSweeper(programListFileData.getItems(), getDeviceName(), fwVersion);
    }

    /**
     * Returns true for any answer other than DEV_NO_FILE. An exception leaves the empty array in
     * place, and that array is checked against DEV_NO_FILE the same way.
     */
    public boolean checkSessionById(byte sessionId) {
        byte[] answerBytes = new byte[0];
        try {
            answerBytes = getProgramListFileBySessionId(sessionId);
        } catch (Exception exception) {
            LOGGER.error("Unexpected exception", exception);
        }
        return !HostAnswers.CheckAnswer(HostAnswers.DEV_NO_FILE, answerBytes);
    }

    /**
     * Raw signature bytes; DeviceSignature.getDeviceName turns them into the name stored by the
     * constructor.
     */
    public byte[] getDeviceSignature() throws Exception {
        return pushCommand(Commands.COM_GET_SIGNATURE, null, null);
    }

    /**
     * Only a one-byte answer is mapped: one value gives 0 and another gives 1. Any other value or
     * length, including the empty answer of a failed exchange, gives -1.
     */
    public byte getDeviceAppType(){
        byte[] answerBytes = new byte[0];
        try {
            answerBytes = pushCommand(Commands.COM_GET_TYPE_APP, null, null);
        } catch (Exception exception) {
            LOGGER.error("Unexpected exception", exception);
        }
        if(answerBytes.length == 1) {
            if (answerBytes[0] == 0x0A)
                return 0;
            if (answerBytes[0] == 0x14)
                return 1;
        }
        return -1;
    }

    /**
     * Drops the last byte of the answer before building the string. Math.max keeps an empty answer
     * from producing a negative range, so it yields an empty string. The bytes are decoded with
     * the platform default charset.
     */
    public String getBootLoaderVersion() throws Exception {
        byte[] answerBytes = new byte[0];
        try {
            answerBytes = pushCommand(Commands.COM_BOOTLOADER_VERSION, null, null);
        } catch (Exception exception) {
            throw exception;
        }
        return new String(Arrays.copyOfRange(answerBytes, 0, Math.max(0, answerBytes.length - 1)));
    }

    /**
     * The same command reads the name with parameters {0, 0, 0}. setDeviceUserName writes it with
     * the default {1, 0, 0} and the UTF-8 name as data.
     */
    public byte[] getDeviceUserName() throws Exception {
        return pushCommand(Commands.COM_USER_NAME, null, new byte[]{0, 0, 0});
    }

    public byte[] setDeviceUserName(String name) throws Exception {
        return pushCommand(Commands.COM_USER_NAME, name.getBytes(StandardCharsets.UTF_8), null);
    }

    /**
     * The folder path is sent with a trailing zero byte. An empty answer or one that HostAnswers
     * reports as a folder error throws; otherwise it returns true, so callers only need to handle
     * the exception.
     */
    public boolean createFolderName(String folderName) throws Exception {
        byte[] answerBytes = pushCommand(Commands.COM_MAKE_FOLDER, JavaBinConverter.stringToBytesWithZero(folderName), null);
        if (answerBytes.length == 0 || HostAnswers.IsFolderMakeError(answerBytes)) {
            // fail send
            throw new Exception("Make folder '" + folderName + "' error");
        } else {
            // send is ok
            LOGGER.info("{}", "Make folder " + folderName + " answer " + new String(answerBytes));
        }
        return true;
    }

    /**
     * The longer timeout covers only the exchange and is restored before the answer is checked. An
     * empty answer or a delete error throws, and success returns true.
     */
    public boolean deleteFile(String fileName) throws Exception {
        byte[] answerBytes;
        setMaxTimeouts();
        try {
            answerBytes = pushCommand(Commands.COM_DELETE_FILE, JavaBinConverter.stringToBytesWithZero(fileName), null);
        } finally {
            setDefaultTimeouts();
        }
        if (answerBytes.length == 0 || HostAnswers.IsFileDeleteError(answerBytes)) {
            // fail send
            throw new Exception("Cannot delete '" + fileName + "' error");
        } else {
            // send is ok
            LOGGER.info("{}", "File '" + fileName + "' was deleted");

        }
        return true;
    }

    /**
     * Deletes the five fixed session files S1 to S5 under the longer timeout. An error for one
     * name is only logged and the loop goes on, so it returns true whenever no exception escapes.
     */
    public boolean deleteAllSessions() throws Exception {
        String[] sessionsName = new String[]{"S1", "S2", "S3", "S4", "S5"};
        byte[] answerBytes;
        String answerString = "It's ok";
        setMaxTimeouts();
        try {
            for (String sessionName : sessionsName) {
                answerString = "It's ok";
                answerBytes = pushCommand(Commands.COM_DELETE_FILE, JavaBinConverter.stringToBytesWithZero(sessionName), null);
                if (HostAnswers.IsFileDeleteError(answerBytes)) {
                    answerString = "Cannot delete '" + sessionName + "' FileDeleteError";
                }
                LOGGER.error("{}", answerString);
            }
        } finally {
            setDefaultTimeouts();
        }
        return true;
    }

    /**
     * Sends one COM_WRITE_FILE with the caller's parameters; null parameters fall back to {1, 0,
     * 0}.
     */
    public byte[] writeFileOnSD(String fileName, byte[] parameters) throws Exception {
        return pushCommand(Commands.COM_WRITE_FILE, fileName.getBytes(StandardCharsets.UTF_8), parameters);
    }

    /**
     * Returns the answer decoded as a string, or the exception message if one was thrown. The
     * erase log line is written for any answer, including an empty one.
     */
    public String eraseDeviceFirmware() {
        String answer = "";
        byte[] answerBytes;
        try {
            answerBytes = pushCommand(Commands.COM_ERASE_FLASH, null, null);
            answer = new String(answerBytes);
            LOGGER.info("{}", "Firmware was erased");
        } catch (Exception exception) {
            answer = exception.getMessage();
            LOGGER.error("Unexpected exception", exception);
        }
        return answer;
    }

    /**
     * Builds, but does not start, a JavaFX Task; the caller runs it on a worker thread. Each file
     * is opened by sending its zero-terminated name with parameters {1, 0, 0}. Its bytes then
     * follow in DATA_BUFFER_SIZE blocks with parameters {2, closeFlag, 0}. Progress counts blocks
     * sent across all files against blocksCount of the total byte length.
     */
    public Task<Boolean> saveFileOnSDTask(HashMap<String, byte[]> fileList) {
        Task<Boolean> updateTask = new Task<Boolean>() {
            @Override
            protected Boolean call() throws Exception {
                long startTime = System.currentTimeMillis();
                int count;
                byte closeFileByte, answerBytes[];
                long mainBytesLength = 0, mainCounter = 0;
                byte[] fileBytes;
                byte[] bufferBytes;
                for (String fileName : fileList.keySet()) {
                    mainBytesLength += fileList.get(fileName).length;
                }
                // One percent of the total byte count, passed with the bytes sent so far to
                // StaticHelpers.calculatePercentString for the progress message; for 51160 bytes
                // it is 511.6.
                double percentValue = mainBytesLength / 100.0;
                for (String fileName : fileList.keySet()) {
                    count = 0;
                    fileBytes = fileList.get(fileName);
                    try {
                        answerBytes = pushCommand(Commands.COM_WRITE_FILE, JavaBinConverter.stringToBytesWithZero(fileName), new byte[]{1, 0, 0});
                    } catch (Exception exception) {
                        LOGGER.error("Unexpected exception", exception);
                        LOGGER.info("{}", "Exception - " + exception.getMessage());
                        // An exception on the open step ends the task with the value false,
                        // whereas the answer checks below throw and so make the task fail.
                        return false;
                    }
                    if (answerBytes.length == 0 || HostAnswers.IsFileMakeError(answerBytes)) {
                        // fail send
                        throw new Exception("Make file error");
                    }
                    if (HostAnswers.IsFileNameError(answerBytes)) {
                        // fail send
                        throw new Exception("File name error");
                    }
                    LOGGER.info("{}", "Make file " + fileName + " answer - " + new String(answerBytes) + "  with size - " + fileBytes.length);
                    // Example: a 60000-byte file goes as blocks of 25580, 25580 and 8840 bytes.
                    // Only the third carries close flag 1, because (2 + 1) * 25580 = 76740 reaches
                    // 60000. A zero-length file sends no block at all after being opened.
                    while (count * DATA_BUFFER_SIZE < fileBytes.length) {
                        int copyLength = DATA_BUFFER_SIZE;
                        closeFileByte = 0;
                        // the last block closes the file on the device
                        if ((count + 1) * DATA_BUFFER_SIZE >= fileBytes.length) {
                            copyLength = fileBytes.length - count * DATA_BUFFER_SIZE;
                            closeFileByte = 1;
                            LOGGER.info("{}", "Was written - " + (count * DATA_BUFFER_SIZE + copyLength));
                        }
                        // A fresh array per block, so the next pushCommand never sees bytes of the
                        // previous block.
                        bufferBytes = Arrays.copyOfRange(fileBytes, count * DATA_BUFFER_SIZE, count * DATA_BUFFER_SIZE + copyLength);
                        try {
                            answerBytes = pushCommand(Commands.COM_WRITE_FILE, bufferBytes, new byte[]{2, closeFileByte, 0});
                        } catch (Exception exception) {
                            LOGGER.error("Unexpected exception", exception);
                        }
                        if (answerBytes.length == 0 || HostAnswers.IsFileMakeError(answerBytes)) {
                            // fail send
                            LOGGER.info("{}", "Make file error: write count number is " + count + " answer - " + new String(answerBytes));
                            throw new Exception("Make file error: write count number is " + count);
                        } else {
                            // send is ok
                            LOGGER.info("{}", "Host answer - " + new String(answerBytes));
                            count++;
                            mainCounter++;
                            // Progress advances per accepted block, and mainCounter keeps counting
                            // across files without being reset per file.
                            this.updateProgress(mainCounter, blocksCount(mainBytesLength, DATA_BUFFER_SIZE));
                            this.updateMessage(StaticHelpers.calculatePercentString(mainCounter * DATA_BUFFER_SIZE, percentValue) + "%");
                        }
                    }
                }
                LOGGER.info("{}", "Updating time is " + (System.currentTimeMillis() - startTime));
                return true;
            }
        };
        return updateTask;
    }

    /**
     * Follows the same block protocol as the map version, but first collects the files from this
     * device's FTP update folder through updateSystemFiles, which also creates the needed folders
     * on the device. Any error, including an empty file set, propagates and fails the task.
     */
    public Task<Boolean> saveFileOnSDTask(FtpUtil ftpUtil) {
        Task<Boolean> longTask = new Task<Boolean>() {
            @Override
            protected Boolean call() throws Exception {
                // Read timeout 1000 ms and write timeout 0, which jSerialComm treats as no limit
                // for a blocking write. The default read timeout is set back after the last file.
                serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, MAX_TIMEOUT_MS, 0);
                long startTime = System.currentTimeMillis();
                int count;
                byte closeFileByte, answerBytes[];
                long mainBytesLength = 0, mainCounter = 0;
                byte[] fileBytes;
                HashMap<String, byte[]> filesPath = new HashMap<>();
                // filesPath is the accumulator the recursive walk fills. It comes back itself on
                // success, or as a new empty map when a folder could not be made.
                HashMap<String, byte[]> fileList = updateSystemFiles(filesPath, StaticHelpers.getUpdateDeviceFilesServerURL(getDeviceName()), ftpUtil);
                if (fileList.isEmpty()) {
                    throw new Exception("No files found");
                }
                for (String fileName : fileList.keySet()) {
                    mainBytesLength += fileList.get(fileName).length;
                }
                double percentValue = mainBytesLength / 100.0;
                for (String fileName : fileList.keySet()) {
                    count = 0;
                    fileBytes = fileList.get(fileName);
                    try {
                        answerBytes = pushCommand(Commands.COM_WRITE_FILE, JavaBinConverter.stringToBytesWithZero(fileName), new byte[]{1, 0, 0});
                    } catch (Exception exception) {
                        LOGGER.info("{}", "Exception - " + exception.getMessage());
                        throw exception;
                    }
                    if (answerBytes.length == 0 || HostAnswers.IsFileMakeError(answerBytes)) {
                        throw new Exception("Make file error");
                    }
                    if (HostAnswers.IsFileNameError(answerBytes)) {
                        throw new Exception("File name error");
                    }
                    LOGGER.info("{}", "Make file " + fileName + " answer - " + new String(answerBytes) + "  with size - " + fileBytes.length);
                    while (count * DATA_BUFFER_SIZE < fileBytes.length) {
                        int copyLength = DATA_BUFFER_SIZE;
                        closeFileByte = 0;
                        // the last block closes the file on the device
                        if ((count + 1) * DATA_BUFFER_SIZE >= fileBytes.length) {
                            copyLength = fileBytes.length - count * DATA_BUFFER_SIZE;
                            closeFileByte = 1;
                            LOGGER.info("{}", "Was written - " + (count * DATA_BUFFER_SIZE + copyLength));
                        }
                        byte[] bufferBytes = new byte[copyLength];
                        System.arraycopy(fileBytes, count * DATA_BUFFER_SIZE, bufferBytes, 0, copyLength);
                        try {
                            answerBytes = pushCommand(Commands.COM_WRITE_FILE, bufferBytes, new byte[]{2, closeFileByte, 0});
                            if(closeFileByte == 1){
                                LOGGER.info("{}", "Last block was written. Host answer - " + new String(answerBytes));
                                LOGGER.info("{}", "File was closed. Host answer - " + new String(answerBytes));
                            }
                        } catch (Exception exception) {
                            throw exception;
                        }
                        if (answerBytes.length == 0 || HostAnswers.IsFileMakeError(answerBytes)) {
                            // fail send
                            LOGGER.info("{}", "Make file error: write count number is " + count + " answer - " + new String(answerBytes));
                            throw new Exception("Make file error: write count number is " + count);
                        } else {
                            // send is ok
                            LOGGER.info("{}", "Host answer - " + new String(answerBytes));
                            count++;
                            mainCounter++;
                            this.updateProgress(mainCounter, blocksCount(mainBytesLength, DATA_BUFFER_SIZE));
                            this.updateMessage(StaticHelpers.calculatePercentString(mainCounter * DATA_BUFFER_SIZE, percentValue) + "%");
                        }
                    }
                }
                serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, DEFAULT_TIMEOUT_MS, 0);
                LOGGER.info("{}", "Updating time is " + (System.currentTimeMillis() - startTime));
                return true;
            }
        };
        return longTask;
    }

    /**
     * Single-file form of the same protocol; the progress total and percent are computed from this
     * file's length alone.
     */
    public Task<Boolean> saveFileOnSDTask(byte[] fileBytes, String fileName) {
        Task<Boolean> longTask = new Task<Boolean>() {
            @Override
            protected Boolean call() throws Exception {
                serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, MAX_TIMEOUT_MS, 0);
                long startTime = System.currentTimeMillis();
                int count = 0;
                byte closeFileByte, answerBytes[];
                long mainBytesLength = fileBytes.length, mainCounter = 0;
                double percentValue = mainBytesLength / 100.0;
                try {
                    answerBytes = pushCommand(Commands.COM_WRITE_FILE, JavaBinConverter.stringToBytesWithZero(fileName), new byte[]{1, 0, 0});
                } catch (Exception exception) {
                    LOGGER.info("{}", "Exception - " + exception.getMessage());
                    throw exception;
                }
                if (answerBytes.length == 0 || HostAnswers.IsFileMakeError(answerBytes)) {
                    throw new Exception("Make file error");
                }
                if (HostAnswers.IsFileNameError(answerBytes)) {
                    throw new Exception("File name error");
                }
                LOGGER.info("{}", "Make file " + fileName + " answer - " + new String(answerBytes) + "  with size - " + fileBytes.length);
                while (count * DATA_BUFFER_SIZE < fileBytes.length) {
                    int copyLength = DATA_BUFFER_SIZE;
                    closeFileByte = 0;
                    // the last block closes the file on the device
                    if ((count + 1) * DATA_BUFFER_SIZE >= fileBytes.length) {
                        copyLength = fileBytes.length - count * DATA_BUFFER_SIZE;
                        closeFileByte = 1;
                        LOGGER.info("{}", "Was written - " + (count * DATA_BUFFER_SIZE + copyLength));
                    }
                    byte[] bufferBytes = new byte[copyLength];
                    System.arraycopy(fileBytes, count * DATA_BUFFER_SIZE, bufferBytes, 0, copyLength);
                    try {
                        answerBytes = pushCommand(Commands.COM_WRITE_FILE, bufferBytes, new byte[]{2, closeFileByte, 0});
                        if(closeFileByte == 1){
                            LOGGER.info("{}", "Last block was written. Host answer - " + new String(answerBytes));
                            LOGGER.info("{}", "File was closed. Host answer - " + new String(answerBytes));
                        }
                    } catch (Exception exception) {
                        throw exception;
                    }
                    if (answerBytes.length == 0 || HostAnswers.IsFileMakeError(answerBytes)) {
                        // fail send
                        LOGGER.info("{}", "Make file error: write count number is " + count + " answer - " + new String(answerBytes));
                        throw new Exception("Make file error: write count number is " + count);
                    } else {
                        // send is ok
                        LOGGER.info("{}", "Host answer - " + new String(answerBytes));
                        count++;
                        mainCounter++;
                        this.updateProgress(mainCounter, blocksCount(mainBytesLength, DATA_BUFFER_SIZE));
                        this.updateMessage(StaticHelpers.calculatePercentString(mainCounter * DATA_BUFFER_SIZE, percentValue) + "%");
                    }
                }
                serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, DEFAULT_TIMEOUT_MS, 0);
                LOGGER.info("{}", "Updating time is " + (System.currentTimeMillis() - startTime));
                return true;
            }
        };
        return longTask;
    }

    /**
     * Walks the FTP tree depth first from startPath. It collects each file's bytes into filePaths,
     * keyed by its path with the update server prefix removed, so the keys are paths relative to
     * the device root. Each directory whose name has no dot gets a matching folder made on the
     * device before its contents are read. FTP listing and reading errors are rethrown.
     */
    private HashMap<String, byte[]> updateSystemFiles(HashMap<String, byte[]> filePaths, String startPath, FtpUtil ftpUtil) throws IOException {
        FTPFile[] ftpFiles = new FTPFile[0];
        try {
            ftpFiles = ftpUtil.getListFile(startPath);
        } catch (IOException e) {
            throw e;
        }
        for (FTPFile ftpFile : ftpFiles) {
            if (ftpFile.isDirectory() && !ftpFile.getName().contains(".")) {
                String directoryPath = startPath + ftpFile.getName();
                try {
                    createFolderName(directoryPath.replace(StaticHelpers.getUpdateDeviceFilesServerURL(getDeviceName()), ""));
                } catch (Exception exception) {
                    LOGGER.info("{}", "Create folder" + exception.getMessage());
                    LOGGER.error("Unexpected exception", exception);
                    return new HashMap<>();
                }
                // a folder that could not be made gives an empty map in place of filePaths
                if (updateSystemFiles(filePaths, directoryPath + "/", ftpUtil) != filePaths) {
                    return new HashMap<>();
                }
            }
            // Checked separately from the directory branch. A directory whose name contains a dot
            // is neither descended into nor read as a file.
            if (ftpFile.isFile()) {
                String filePath = startPath + ftpFile.getName();
                byte[] fileBytes = new byte[0];
                try {
                    fileBytes = ftpUtil.readFile(filePath);
                } catch (IOException e) {
                    LOGGER.error("Unexpected exception", e);
                    throw e;
                }
                // Removing the server prefix turns, for example, startPath plus Sub/a.bin into the
                // key Sub/a.bin, the name later sent to the device.
                filePaths.put(filePath.replace(StaticHelpers.getUpdateDeviceFilesServerURL(getDeviceName()), ""), fileBytes);
            }
        }
        return filePaths;
    }

    /**
     * Writes firmware in 4096-byte flash blocks: the first carries START_FLASH, the rest
     * NEXT_FLASH, and then an all-zero block carries FINISH_FLASH. The last data block is padded
     * with zeros to the full size. Example: 10000 bytes go as 4096, 4096, and 1808 bytes plus 2288
     * zeros, then the finish block, with a progress total of 3. An empty answer or a flash error
     * answer throws and fails the task.
     */
    public Task<Boolean> updateDeviceFirmwareTask(byte[] firmwareBytes) {
        Task<Boolean> longTask = new Task<Boolean>() {
            @Override
            protected Boolean call() throws Exception {
                long startTime = System.currentTimeMillis();
                short bufferSize = 4096;
                byte[] answerBytes = {0x00}, bufferBytes;
                int count = 0;
                byte positionByte;
                double percentValue = firmwareBytes.length / 100.0;
                while (count * bufferSize < firmwareBytes.length) {
                    long iterationStartTime = System.currentTimeMillis();
                    int copyLength = bufferSize;
                    if ((count + 1) * bufferSize > firmwareBytes.length) {
                        copyLength = firmwareBytes.length - count * bufferSize;
                    }
                    // A new zeroed array each time, so the padding after a short final block is
                    // always zeros, never leftover bytes from the block before.
                    bufferBytes = new byte[bufferSize];
                    System.arraycopy(firmwareBytes, count * bufferSize, bufferBytes, 0, copyLength);
                    positionByte = WriteFlashPosition.NEXT_FLASH;
                    if (count == 0) {
                        positionByte = WriteFlashPosition.START_FLASH;
                    }
                    try {
                        answerBytes = pushCommand(Commands.COM_WRITE_FLASH, bufferBytes, new byte[]{positionByte, 0, 0});
                    } catch (Exception exception) {
                        LOGGER.error("Unexpected exception", exception);
                    }
                    if (answerBytes.length == 0) {
                        throw new Exception("Flash error: no answer to block " + count);
                    } else if (HostAnswers.IsFlashError(answerBytes) || HostAnswers.IsFlashErrorPackType(answerBytes)) {
                        throw new Exception("Flash error: block " + count + " answer - " + new String(answerBytes));
                    } else {
                        LOGGER.info("{}", "Host answer - " + new String(answerBytes));
                        LOGGER.info("{}", "Iteration time is " + (System.currentTimeMillis() - iterationStartTime));
                        count++;
                        this.updateProgress(count, blocksCount(firmwareBytes.length, bufferSize));
                        this.updateMessage(StaticHelpers.calculatePercentString(count * bufferSize, percentValue) + "%");
                        LOGGER.info("{}", "Was written " + (count * bufferSize) + " bytes from " + firmwareBytes.length);
                    }
                }
                // The answer to the finish block is logged and not checked; reaching this point
                // returns true.
                bufferBytes = new byte[bufferSize];
                try {
                    answerBytes = pushCommand(Commands.COM_WRITE_FLASH, bufferBytes, new byte[]{WriteFlashPosition.FINISH_FLASH, 0, 0});
                } catch (Exception exception) {
                    LOGGER.error("Unexpected exception", exception);
                }
                LOGGER.info("{}", "Host answer - " + new String(answerBytes));
                LOGGER.info("{}", "Updating time is " + (System.currentTimeMillis() - startTime));
                return true;
            }
        };
        return longTask;
    }

    /**
     * Blocking form of the same flash sequence, without progress. It returns false at the first
     * empty or error answer instead of throwing, and true once the finish block has been sent.
     */
    public boolean updateDeviceFirmware(byte[] firmwareBytes) {
        short bufferSize = 4096;
        byte[] answerBytes = {0x00}, bufferBytes;
        int count = 0;
        byte positionByte;
        while (count * bufferSize < firmwareBytes.length) {
            int copyLength = bufferSize;
            if ((count + 1) * bufferSize > firmwareBytes.length) {
                copyLength = firmwareBytes.length - count * bufferSize;
            }
            bufferBytes = new byte[bufferSize];
            System.arraycopy(firmwareBytes, count * bufferSize, bufferBytes, 0, copyLength);
            positionByte = WriteFlashPosition.NEXT_FLASH;
            if (count == 0) {
                positionByte = WriteFlashPosition.START_FLASH;
            }
            try {
                answerBytes = pushCommand(Commands.COM_WRITE_FLASH, bufferBytes, new byte[]{positionByte, 0, 0});
            } catch (Exception exception) {
                LOGGER.error("Unexpected exception", exception);
            }
            if (answerBytes.length == 0 || HostAnswers.IsFlashError(answerBytes) || HostAnswers.IsFlashErrorPackType(answerBytes)) {
                return false;
            } else {
                LOGGER.info("{}", "Host answer - " + new String(answerBytes));
                count++;
                LOGGER.info("{}", "Was written " + (count * bufferSize) + " bytes from " + firmwareBytes.length);
            }
        }
        bufferBytes = new byte[bufferSize];
        try {
            answerBytes = pushCommand(Commands.COM_WRITE_FLASH, bufferBytes, new byte[]{WriteFlashPosition.FINISH_FLASH, 0, 0});
        } catch (Exception exception) {
            LOGGER.error("Unexpected exception", exception);
        }
        LOGGER.info("{}", "Host answer - " + new String(answerBytes));
        return true;
    }

    /**
     * Instance form with the same defaults for null data and parameters. It uses the locked
     * exchange that keeps the port open and unpacks the answer through getDataFromCommand, so
     * failures show up as an empty array rather than an exception.
     */
    private byte[] pushCommand(byte command, byte[] dataBytes, byte[] parameters) throws Exception {
        byte[] resultBytes, commandBytes;
        if (serialPort != null) {
            if (dataBytes == null) {
                dataBytes = new byte[0];
            }
            if (parameters == null) {
                parameters = new byte[]{1, 0, 0};
            }
            commandBytes = ComPortDataConverter.getByteArrayByCommand(command, dataBytes, parameters);
            resultBytes = writeDataToSerialPort(commandBytes);
            return getDataFromCommand(resultBytes);
        } else {
            return new byte[0];
        }
    }

    /**
     * The answer is discarded, so callers get no sign of whether the device accepted the command.
     */
    public void deleteAllComplexes() throws Exception {
        pushCommand(Commands.COM_CLEAR_COMPLEXES, null, null);
    }

    public void updateConfigFile() throws Exception {
        pushCommand(Commands.COM_UPDATE_CONFIG, null, null);
    }

    /**
     * The complex id is encoded the same way as in getProgramListFileByComplexId; the answer is
     * discarded.
     */
    public void deleteAllProgramsByComplexId(long complexId) throws Exception {
        pushCommand(Commands.COM_DELETE_COMPLEX_FILE, JavaBinConverter.fromUnsignedIntToBytes(complexId), null);
    }

    /**
     * Removes from the device's complex list each entry whose file number equals a given model's
     * id, fixes the item count in the head and writes the list back. It returns the
     * HostAnswers.IsResultOk check of that write. It returns false when the device list is empty
     * or cannot be read or parsed. Program files of the removed complexes are not deleted by this
     * method.
     */
    public boolean updateComplexListFileData(List<ComplexModel> complexModelList) throws Exception {
        ComplexListFileData complexListFileData = null;
        serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, MAX_TIMEOUT_MS, 0);
        try {
            byte[] answerBytes = getComplexListFileData();
            LOGGER.info("{}", new String(answerBytes));
            if (HostAnswers.IsListOfComplexEmpty(answerBytes)) {
                return false;
            }
            int nameArrayLength = 15;

            if (getDeviceName().equals("SWEEPER_CT_3")) {
                nameArrayLength = 20;
            }

            complexListFileData = new ComplexListFileData(answerBytes, nameArrayLength);
        } catch (Exception exception) {
            LOGGER.error("Unexpected exception", exception);
        }
        if (complexListFileData == null) {
            return false;
        }

        Optional<ComplexItemBody> optionalComplexItem;
        for (ComplexModel complexModel : complexModelList) {
            // findFirst, so at most one item is removed per model.
            optionalComplexItem = complexListFileData.getItems().stream().filter(item -> item.getNumberFile() == complexModel.getId()).findFirst();
            if (optionalComplexItem.isPresent()) {
                complexListFileData.getItems().remove(optionalComplexItem.get());
            }
        }

        // The count is stored as a char, matching the field type the head uses.
        complexListFileData.getFileHead().setCountItems((char) complexListFileData.getItems().size());
        byte[] checkBytes = pushCommand(Commands.COM_WR_LIST_COMPLEX, complexListFileData.getBytes(), null);
        String checkString = new String(checkBytes, StandardCharsets.UTF_8);
        LOGGER.info("{}", checkString);
        serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, DEFAULT_TIMEOUT_MS, 0);
        return HostAnswers.IsResultOk(checkBytes);
    }

    /**
     * Rewrites the program file of one existing complex: its old programs are deleted, the new
     * ones are written under the same file number, and then its count and full time are refreshed
     * in the list, which is written back. It does nothing when the list is empty, cannot be read,
     * or has no item with the model's id.
     */
    public void updateComplexModelInDevice(ComplexModel complexModel) throws Exception {
        ComplexListFileData complexListFileData = null;
        try {
            byte[] answerBytes = getComplexListFileData();
            LOGGER.info("{}", new String(answerBytes));
            if (HostAnswers.IsListOfComplexEmpty(answerBytes)) {
                return;
            }
            int nameArrayLength = 15;

            if (getDeviceName().equals("SWEEPER_CT_3")) {
                nameArrayLength = 20;
            }

            complexListFileData = new ComplexListFileData(answerBytes, nameArrayLength);

        } catch (Exception exception) {
            LOGGER.error("Unexpected exception", exception);
        }
        if (complexListFileData == null) {
            return;
        }
        serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, MAX_TIMEOUT_MS, 0);
        ComplexItemBody complexItemBody = null;
        // The loop has no break, so if several items share the id, the last one is the one
        // updated.
        for (ComplexItemBody complexItem : complexListFileData.getItems()) {
            if (complexItem.getNumberFile() == complexModel.getId()) {
                complexItemBody = complexItem;
            }
        }
        if (complexItemBody == null) {
            return;
        }

        deleteAllProgramsByComplexId(complexItemBody.getNumberFile());
        ProgramListFileDataSweeper programListFileData = writeProgramModelListToDeviceSweeper(complexItemBody.getNumberFile(), complexModel.getChildList(), complexModel.isForOnePatient(), complexModel.getPolarityPercentTime());
        complexItemBody.setCountFreq((char) programListFileData.getItems().size());
        long fullTime = programListFileData.getInfoSave().getFullTime();
        complexItemBody.setFullTime(fullTime);
        byte[] checkBytes = pushCommand(Commands.COM_WR_LIST_COMPLEX, complexListFileData.getBytes(), null);
        String checkString = new String(checkBytes, StandardCharsets.UTF_8);
        serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, DEFAULT_TIMEOUT_MS, 0);
        LOGGER.info("{}", checkString);
    }

    /**
     * Appends the given complexes to the device's list, or to a new list. Each gets the next file
     * number from the head's counter, with names made unique against items already there. With
     * withChild, its programs are written first so the real count and duration can be stored. The
     * list is then sorted by name in the current UI language with a locale Collator and written
     * back; the raw answer of that write is returned.
     */
    public byte[] writeComplexModelToDevice(List<ComplexModel> complexModelList, boolean withChild) throws Exception {
        ComplexListFileData complexListFileData = null;
        try {
            LOGGER.info("{}", "Get complex list file date");
            byte[] answerBytes = getComplexListFileData();
            LOGGER.info("{}", "Get Complex list answer bytes " + Arrays.toString(answerBytes));
            // An empty answer, which is also what a failed exchange gives, is handled like an
            // empty list and starts a new one.
            if (HostAnswers.IsListOfComplexEmpty(answerBytes) || answerBytes.length == 0) {
                LOGGER.info("{}", "Create empty complex list ");
                complexListFileData = new ComplexListFileData();
            } else {
                LOGGER.info("{}", "Read complex list");

                int nameArrayLength = 15;

                if (getDeviceName().equals("SWEEPER_CT_3")) {
                    nameArrayLength = 20;
                }

                complexListFileData = new ComplexListFileData(answerBytes, nameArrayLength);
            }
        } catch (Exception exception) {
            throw exception;
        }
        if (complexListFileData == null) {
            LOGGER.info("{}", "Get complex list file date is null");
            return new byte[0];
        } else {
            for (ComplexItemBody complexItemBody : complexListFileData.getItems()) {
                complexItemBody.checkNamesOffsets();
            }
        }
        // File numbers below 10 are never handed out. A stored counter of 3 still gives the first
        // new complex number 10 and the next 11, and the head then stores 12.
        long numLastFile = complexListFileData.getFileHead().getNumLastFile();
        if (numLastFile < 10) {
            numLastFile = 10;
        }

        serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, MAX_TIMEOUT_MS, 0);
        ComplexItemBody complexItemBody;
        for (ComplexModel complexModel : complexModelList) {
            // Runs before conversion so the possibly renamed names go into the body item.
            // Complexes appended earlier in this same loop are compared too, because they are
            // already in the item list.
            checkSameComplexName(complexListFileData, complexModel);
            complexItemBody = ComPortDataConverter.complexModelToBodyItem(complexModel);
            complexItemBody.setNumberFile(numLastFile);
            if (withChild) {
                LOGGER.info("{}", "Write program list");
                ProgramListFileDataSweeper programListFileData = writeProgramModelListToDeviceSweeper(numLastFile, complexModel.getChildList(), complexModel.isForOnePatient(), complexModel.getPolarityPercentTime());
                LOGGER.info("{}", "Program list was written");
                complexItemBody.setCountFreq((char) programListFileData.getItems().size());
                long fullTime = programListFileData.getInfoSave().getFullTime();
                complexItemBody.setFullTime(fullTime);
            } else {
                complexItemBody.setCountFreq((char) complexModel.getChildList().size());
                complexItemBody.setFullTime(complexModel.getFullTime());
            }
            complexListFileData.getItems().add(complexItemBody);
            numLastFile++;
        }
        complexListFileData.setFileHead(new FileHead(numLastFile, (char) complexListFileData.getItems().size()));
        int currentLanguageIndex = Languages.getLanguageIndex(I18N.getLocale());
        // Sorts by the name in the slot for the current locale, so file numbers and list order are
        // independent; the index is fixed once outside the lambda.
        complexListFileData.getItems().sort(Comparator.comparing(complexItemBody1 -> complexItemBody1.getNames()[currentLanguageIndex], Collator.getInstance(I18N.getLocale())));
        LOGGER.info("{}", "Write complex file date");
        byte[] checkBytes = pushCommand(Commands.COM_WR_LIST_COMPLEX, complexListFileData.getBytes(), null);
        String checkString = new String(checkBytes, StandardCharsets.UTF_8);
        serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, DEFAULT_TIMEOUT_MS, 0);
        LOGGER.info("{}", checkString);
        return checkBytes;
    }

    /**
     * For each language slot with a non-empty name, it appends (1) on the first clash, then swaps
     * the number in the brackets until no item has that name in the same slot. The model's names
     * array is changed in place. Example: with A and A(1) present, A becomes A(1), then A(2),
     * which is free.
     */
    private void checkSameComplexName(ComplexListFileData complexListFileData, ComplexModel complexModel) {
        String currentName;
        byte nameCounter;
        boolean hasSameName;
        for (int i = 0; i < complexModel.getNamesArray().length; i++) {
            currentName = complexModel.getNamesArray()[i];
            if (!currentName.isEmpty()) {
                hasSameName = true;
                nameCounter = 1;
                while (hasSameName) {
                    hasSameName = false;
                    for (ComplexItemBody complexFileData : complexListFileData.getItems()) {
                        if (complexFileData.getNames()[i].equals(currentName)) {
                            hasSameName = true;
                            break;
                        }
                    }
                    if (hasSameName) {
                        if (nameCounter == 1) {
                            currentName = currentName + "(" + nameCounter + ")";
                        } else {
                            currentName = currentName.replace("(" + (nameCounter - 1) + ")", "(" + nameCounter + ")");
                        }
                        nameCounter++;
                    }
                }
                complexModel.getNamesArray()[i] = currentName;
            }
        }
    }

    /**
     * Builds and writes the program file of one complex, with each model becoming a body item
     * tagged with complexId. Items are added while the file, head included, still fits
     * DATA_BUFFER_SIZE; the first program that would not fit and all after it are left out. The
     * file carries the summed time, the polarity time and, for forOnePerson, timeFreqSw 1, the
     * flag getProgramListByComplexIdSweeper reads back. The device's answer is only logged; the
     * built object is returned so callers can take count and time from it.
     */
    public ProgramListFileDataSweeper writeProgramModelListToDeviceSweeper(long complexId, List<ProgramModel> programModelList, boolean forOnePerson, byte polarityPercentTime) throws Exception {
        ProgramItemBodySweeper programItemBody;
        ProgramListFileDataSweeper programListFileData = new ProgramListFileDataSweeper();
        long fullSize = 0;
        char programsCount = 0;
        char fullTime = 0;
        // Firmware number used when SOFT VERSION is missing or not numeric; with 1.4.0 stored, the
        // parsed value would also be 140.
        int fwVersion = 140;
        if (deviceInformation.get("SOFT VERSION") != null) {
            try {
                fwVersion = Integer.parseInt(deviceInformation.get("SOFT VERSION").replace(".", ""));
            } catch (Exception exception) {
                LOGGER.info("{}", "Get device soft version exception -  " + exception.getMessage());
            }
        }
        LOGGER.info("{}", "Device name - " + getDeviceName() + " soft version - " + fwVersion);

        for (ProgramModel programModel : programModelList) {
            // The program's own pause is moved onto its last frequency in the caller's model,
            // before conversion, because the converter reads it there.
            if (programModel.getPauseValue() > 0 && !programModel.getChildList().isEmpty()) {
                programModel.getChildList().get(programModel.getChildList().size() - 1).setPauseValue(programModel.getPauseValue());
            }
            programItemBody = ComPortDataConverter.programModelToBodyItemSweeper(programModel, getDeviceName(), fwVersion);
            programItemBody.setNumberFile(complexId);
            // Only SWEEPER_CT_3 gets a generator type mask; items for other names keep whatever
            // the converter set.
            switch (getDeviceName()) {
                case "SWEEPER_CT_3":
                    programItemBody.setGeneratorType(getGeneratorType(programModel.getChildList()));
                    break;
                default:
                    break;
            }

            // The check includes the head size, so the written file, head plus items, never
            // exceeds one DATA_BUFFER_SIZE exchange.
            if (fullSize + programItemBody.getSize() + ProgramListFileData.ProgramFileHeadSize > DATA_BUFFER_SIZE) {
                break;
            }
            fullSize += programItemBody.getSize();
            fullTime += programItemBody.getFullTime();
            programListFileData.getItems().add(programItemBody);
            programsCount++;
        }

        // Both branches set the same signature, so every program file written here is tagged
        // SIGN_SWEEPER_CT_300.
        switch (getDeviceName()) {
            case "SWEEPER_CT_3":
                programListFileData.setSignatureArray(DeviceSignature.SIGN_SWEEPER_CT_300);
                break;
            default:
                programListFileData.setSignatureArray(DeviceSignature.SIGN_SWEEPER_CT_300);
                break;
        }
        if (forOnePerson) {
            programListFileData.getInfoSave().setTimeFreqSw((byte) 1);
        }

        programListFileData.setFileHead(new FileHead(complexId, programsCount));
        programListFileData.getInfoSave().setFullTime(fullTime);
        programListFileData.getInfoSave().setTimePol(polarityPercentTime);

        // The full size counts the head as well as the items, matching the bound checked in the
        // loop.
        programListFileData.setFullSize(fullSize + ProgramListFileData.ProgramFileHeadSize);
        byte[] writeBytes = programListFileData.getBytes();

        LOGGER.info("{}", "Program list file by complex " + complexId + " size is " + writeBytes.length);

        byte[] answerBytes = pushCommand(Commands.COM_WR_FILE_PROGRAM, writeBytes, null);
        String answerString = new String(answerBytes, StandardCharsets.UTF_8);
        LOGGER.info("{}", "Answer after write program file " + answerString);
        return programListFileData;
    }

    /**
     * Uses the same inductor bits as getGeneratorType but no electrode bits. An active third
     * channel (value and duration above zero, output type other than 5) sets 8 for output type 3
     * and 4 for output type 1. The loop stops early once both are found, and an empty list gives
     * 0.
     */
    public byte getGeneratorTypeForPartner(List<FrequencyModel> frequencyModelList) {
        // if find not zero parameter then tick it
        byte inductorExternal = 4; //0b0 000 0100
        byte inductorInternal = 8; //0b0 000 1000
        boolean inductorExternalFlag = false;
        boolean inductorInternalFlag = false;
        byte resultByte = 0;
        for (FrequencyModel frequencyModel : frequencyModelList) {
            if (FrequencyModelService.getThirdChannelDoubleValue(frequencyModel) > 0 && frequencyModel.getThirdChannelDuration() > 0 && frequencyModel.getOutputTypeThirdChannelValue() != 5) {
                if (frequencyModel.getOutputTypeThirdChannelValue() == 3) {
                    inductorInternalFlag = true;
                }
                if (frequencyModel.getOutputTypeThirdChannelValue() == 1) {
                    inductorExternalFlag = true;
                }
            }
            if (inductorInternalFlag && inductorExternalFlag) {
                break;
            }
        }
        if (inductorInternalFlag) {
            resultByte = (byte) (resultByte | inductorInternal);
        }
        if (inductorExternalFlag) {
            resultByte = (byte) (resultByte | inductorExternal);
        }
        return resultByte;
    }


    /**
     * Builds a bit mask from all frequencies. Bit 1 is set when some frequency has an active first
     * channel with a polarity other than 3. Bit 2 is set for an active second channel with output
     * type other than 5. The third channel sets 8 for output type 3 and 4 for output type 1.
     * Example: a frequency with channel one active and channel three at type 3 gives 1 | 8 = 9.
     */
    public byte getGeneratorType(List<FrequencyModel> frequencyModelList) {
        // if find not zero parameter then tick it
        byte electrodeChannel1 = 1; //0b0 000 0001
        byte electrodeChannel2 = 2; //0b0 000 0010
        byte inductorExternal = 4; //0b0 000 0100
        byte inductorInternal = 8; //0b0 000 1000
        boolean electrodeChannel1Flag = false;
        boolean electrodeChannel2Flag = false;
        boolean inductorExternalFlag = false;
        boolean inductorInternalFlag = false;
        byte resultByte = 0;
        for (FrequencyModel frequencyModel : frequencyModelList) {
            if (FrequencyModelService.getFirstChannelDoubleValue(frequencyModel) > 0 && frequencyModel.getFirstChannelDuration() > 0 && frequencyModel.getPolarityValue().intValue() != 3) {
                electrodeChannel1Flag = true;
            }
            if (FrequencyModelService.getSecondChannelDoubleValue(frequencyModel) > 0 && frequencyModel.getSecondChannelDuration() > 0 && frequencyModel.getOutputTypeSecondChannelValue() != 5) {
                electrodeChannel2Flag = true;
            }
            if (FrequencyModelService.getThirdChannelDoubleValue(frequencyModel) > 0 && frequencyModel.getThirdChannelDuration() > 0 && frequencyModel.getOutputTypeThirdChannelValue() != 5) {
                if (frequencyModel.getOutputTypeThirdChannelValue() == 3) {
                    inductorInternalFlag = true;
                }
                if (frequencyModel.getOutputTypeThirdChannelValue() == 1) {
                    inductorExternalFlag = true;
                }
            }
            if (electrodeChannel1Flag && electrodeChannel2Flag && inductorInternalFlag && inductorExternalFlag) {
                break;
            }
        }
        if (electrodeChannel1Flag) {
            resultByte = (byte) (resultByte | electrodeChannel1);
        }
        if (electrodeChannel2Flag) {
            resultByte = (byte) (resultByte | electrodeChannel2);
        }
        if (inductorInternalFlag) {
            resultByte = (byte) (resultByte | inductorInternal);
        }
        if (inductorExternalFlag) {
            resultByte = (byte) (resultByte | inductorExternal);
        }
        return resultByte;
    }

    /**
     * Session counterpart of the complex program writer. Items carry the session id as file
     * number, time is summed with ProgramModelService.getProgramTimeSec, and the signature is set
     * only for SWEEPER_CT_3. The session id goes as the first parameter byte of
     * COM_WRITE_FILE_SESSION. It needs SOFT VERSION in the shared device information and returns
     * the raw answer data.
     */
    public byte[] writeProgramModelListToDeviceSessionSweeper(byte sessionId, List<ProgramModel> programModelList) throws Exception {
        ProgramItemBodySweeper programItemBody;
        ProgramListFileDataSweeper programListFileData = new ProgramListFileDataSweeper();
        long fullSize = 0;
        char programsCount = 0;
        char fullTime = 0;

        int fwVersion = Integer.parseInt(deviceInformation.get("SOFT VERSION").replace(".", ""));

        // Longer read timeout for the whole build-and-write, with write timeout 0; the default
        // read timeout is set back after the write.
        serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, MAX_TIMEOUT_MS, 0);

        for (ProgramModel programModel : programModelList) {
            if (programModel.getPauseValue() > 0 && programModel.getChildList().size() > 0) {
                programModel.getChildList().get(programModel.getChildList().size() - 1).setPauseValue(programModel.getPauseValue());
            }

            programItemBody = ComPortDataConverter.programModelToBodyItemSweeper(programModel, getDeviceName(), fwVersion);
            programItemBody.setNumberFile(sessionId);
            switch (getDeviceName()) {
                case "SWEEPER_CT_3":
                    programItemBody.setGeneratorType(getGeneratorType(programModel.getChildList()));
                    break;
                default:
                    break;
            }
            if (fullSize + programItemBody.getSize() + ProgramListFileData.ProgramFileHeadSize > DATA_BUFFER_SIZE) {
                break;
            }
            fullSize += programItemBody.getSize();
            fullTime += ProgramModelService.getProgramTimeSec(programModel);
            programListFileData.getItems().add(programItemBody);
            programsCount++;
        }

        switch (getDeviceName()) {
            case "SWEEPER_CT_3":
                programListFileData.setSignatureArray(DeviceSignature.SIGN_SWEEPER_CT_300);
                break;
            default:
                break;
        }

        programListFileData.setFileHead(new FileHead(sessionId, programsCount));
        programListFileData.getInfoSave().setFullTime(fullTime);

        programListFileData.setFullSize(fullSize + ProgramListFileData.ProgramFileHeadSize);
        byte[] writeBytes = programListFileData.getBytes();

        LOGGER.info("{}", "Program list file by complex " + sessionId + " size is " + writeBytes.length);

        byte[] answerBytes = pushCommand(Commands.COM_WRITE_FILE_SESSION, writeBytes, new byte[]{sessionId, 0, 0});
        String answerString = new String(answerBytes, StandardCharsets.UTF_8);
        serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, DEFAULT_TIMEOUT_MS, 0);
        LOGGER.info("{}", answerString);
        return answerBytes;
    }

    /**
     * Closes without marking the port disconnected, so a later exchange on this instance can still
     * reopen the port through ensureOpen.
     */
    @Override
    public void close() {
        closeSerialPort();
    }

    public boolean closeSerialPort() {
        return closeSerialPortInternal(false);
    }

    /**
     * Takes portLock so a close never cuts into a running exchange. When called for a disconnect,
     * the flag is set under the lock before the listener is removed. A port that is already closed
     * counts as success, and a closePort failure is logged and reported as false.
     */
    private boolean closeSerialPortInternal(boolean disconnected) {
        if (serialPort == null) {
            return true;
        }
        synchronized (portLock) {
            if (disconnected) {
                portDisconnected.set(true);
            }
            unregisterDisconnectListener();
            if (!serialPort.isOpen()) {
                return true;
            }
            try {
                return serialPort.closePort();
            } catch (Throwable throwable) {
                LOGGER.warn("Cannot close serial port {}", serialPort.getSystemPortName(), throwable);
                return false;
            }
        }
    }

}
