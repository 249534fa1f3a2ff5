/*
 * Holds the values decoded from the device's information answer as a fixed record: every field is
 * final and set once by the constructor.
 */
package Converters.ComPortDevice.Data;

/**
 * The device's fixed-layout information answer, as HostAnswers.DecodeDeviceInformation1 reads it.
 */
public class DeviceInformation {

    private final String appName;
    private final String serNumber;
    private final String deviceName;
    private final float hardVersion;
    private final float softVersion;
    private final byte signature;
    private final byte memoryType;
    private final byte fileSystemType;
    private final long sdTotal;
    private final long sdFree;

    /**
     * The parameters follow the field order. Swapping two arguments of the same type (the three
     * Strings, the two floats, the three bytes or the two longs) still compiles, so callers must
     * keep that order.
     */
    public DeviceInformation(String appName, String serNumber, String deviceName, float hardVersion, float softVersion,
                             byte signature, byte memoryType, byte fileSystemType, long sdTotal, long sdFree) {
        this.appName = appName;
        this.serNumber = serNumber;
        this.deviceName = deviceName;
        this.hardVersion = hardVersion;
        this.softVersion = softVersion;
        this.signature = signature;
        this.memoryType = memoryType;
        this.fileSystemType = fileSystemType;
        this.sdTotal = sdTotal;
        this.sdFree = sdFree;
    }
}
