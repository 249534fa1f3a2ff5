package Helpers;

import static org.junit.Assert.assertEquals;

import Converters.ComPortDevice.Data.ComPortDataConverter;
import Converters.ComPortDevice.Models.Sweeper_CT.ProgramListFileDataSweeper;

import Data.Models.ComplexModel;
import Data.Models.FrequencyModel;
import Data.Models.ProgramModel;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Job: save a complex to a file. The file holds BinConverter's part (the length of the complex's
 * program file, then the program file) and the complex's JSON after it.
 */
public class SaveComplexToFileTest {

    @Test
    public void saveComplexToFile() throws Exception {
        ComplexModel complex = new ComplexModel("Morning", null);
        ProgramModel program = new ProgramModel("Calm");
        program.addChild(new FrequencyModel("1.15", "1.15", "1.15", 60, 60, 60));
        complex.addChild(program);
        Path folder = Files.createDirectories(Path.of("saved-complexes"));

        String filePath = SaveLoadItemsService.saveComplexToFile(complex, folder.toString());

        assertEquals(folder.resolve("Morning.bin").toString(), filePath);
        byte[] bytes = Files.readAllBytes(Path.of(filePath));
        int length = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
        ProgramListFileDataSweeper programFile = new ProgramListFileDataSweeper(Arrays.copyOfRange(bytes, 4, 4 + length), "SWEEPER_CT_3", 420);
        List<ProgramModel> programs = ComPortDataConverter.programBodyItemListToModelSweeper(programFile.getItems(), "SWEEPER_CT_3", 420);
        assertEquals(List.of("Calm"), programs.stream().map(ProgramModel::getName).toList());
        assertEquals("1.15", programs.get(0).getChildList().get(0).getFirstChannelValue());
        JsonNode json = new ObjectMapper().readTree(Arrays.copyOfRange(bytes, 4 + length, bytes.length));
        assertEquals("Morning", json.get("name").asText());
        assertEquals("Calm", json.get("childList").get(0).get("name").asText());

        // a folder that isn't there takes no file, and no path is given back as saved
        assertEquals("", SaveLoadItemsService.saveComplexToFile(complex, folder.resolve("gone").toString()));
    }
}
