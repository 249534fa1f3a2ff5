package Converters.Z4;

import Converters.ComPortDevice.Data.ComPortDataConverter;
import Converters.ComPortDevice.Enums.DeviceSignature;
import Converters.ComPortDevice.Models.FileHead;
import Converters.ComPortDevice.Models.Sweeper_CT.ProgramItemBodySweeper;
import Converters.ComPortDevice.Models.Sweeper_CT.ProgramListFileDataSweeper;

import Data.Models.ComplexModel;
import Data.Models.ProgramModel;

import Helpers.JavaBinConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * The binary part of a saved complex. Nothing in the code fixes it; the plainest form is kept:
 * the complex's program file as the device keeps it (ProgramListFileDataSweeper), after its
 * length as a u32 little-endian, so that a reader finds where the JSON appended after it starts.
 */
public class BinConverter {

    public List<Byte> convertToBin(ComplexModel complexModel) {
        ProgramListFileDataSweeper programListFileData = new ProgramListFileDataSweeper();
        long fullSize = ProgramListFileDataSweeper.ProgramFileHeadSize;
        for (ProgramModel programModel : complexModel.getChildList()) {
            ProgramItemBodySweeper programItemBody = ComPortDataConverter.programModelToBodyItemSweeper(
                    programModel, DeviceSignature.DEVICE_SWEEPER_CT_300_NAME, 0);
            programListFileData.getItems().add(programItemBody);
            fullSize += programItemBody.getSize();
        }
        programListFileData.setSignatureArray(DeviceSignature.SIGN_SWEEPER_CT_300);
        programListFileData.setFileHead(new FileHead(complexModel.getId(), (char) programListFileData.getItems().size()));
        programListFileData.setFullSize(fullSize);

        byte[] programFile = programListFileData.getBytes();
        List<Byte> byteList = new ArrayList<>();
        JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromUnsignedIntToBytes(programFile.length));
        JavaBinConverter.addByteArrayToList(byteList, programFile);
        return byteList;
    }
}
