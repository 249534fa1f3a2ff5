/*
 * Saves a ComplexModel to disk as one .bin file. The action method asks the user for a directory
 * through a JavaFX dialog owned by the primary stage, then passes the chosen path to the static
 * writer. The writer appends the model's Jackson JSON to the BinConverter output and writes the
 * combined bytes. The action returns null when the dialog is dismissed, and otherwise returns
 * whatever the writer returned, a path or "", so callers must tell those two outcomes apart.
 */
package Helpers;

import Converters.Z4.BinConverter;

import Data.Models.ComplexModel;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javafx.stage.DirectoryChooser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sample.Main;

public class SaveLoadItemsService {
    private static final Logger LOGGER = LoggerFactory.getLogger(SaveLoadItemsService.class);

    /**
     * Writes the converter's binary form followed by the model's JSON bytes into one .bin file
     * named after the locale name. Returns "" when the converter yields null or writing failed;
     * otherwise it returns the path.
     */
    public static String saveComplexToFile(ComplexModel complexModel, String directoryPath) {
        BinConverter converter = new BinConverter();
        List<Byte> dataList = converter.convertToBin(complexModel);
        if (dataList == null) {
            return "";
        }

        ObjectMapper mapper = new ObjectMapper();
        // Starts empty so that if JSON serialization fails, the file is still written and holds
        // only the binary part.
        byte[] byteArray = new byte[0];
        try {
            byteArray = mapper.writeValueAsBytes(complexModel);
        } catch (JsonProcessingException e) {
            LOGGER.error("Unexpected exception", e);
        }
        String jsonData = new String(byteArray);

        for (byte b : byteArray)
        {
            dataList.add(b);
        }

        // Folds the boxed byte list into a primitive array; the combiner is left empty because a
        // sequential stream never calls it.
        byte[] result = dataList.stream().collect(ByteArrayOutputStream::new,
                ByteArrayOutputStream::write,
                (c1, c2) -> {
                }).toByteArray();

        // Removes the characters \ / : * ? " < > | from the locale name, so a locale name "a:b"
        // produces the file "ab.bin" in the chosen directory.
        String filePath = directoryPath + File.separator + complexModel.getLocaleName().replaceAll("[\\\\/:*?\"<>|]", "")  + ".bin";

        try (OutputStream out = new FileOutputStream(filePath)) {
            out.write(result);
            out.flush();
        } catch (IOException e) {
            LOGGER.error("Unexpected exception", e);
            return "";
        }

        return filePath;
    }

    public static String saveComplexToFileAction(ComplexModel complexModel) {
        DirectoryChooser directoryChooser = new DirectoryChooser();
        File file = directoryChooser.showDialog(Main.getPrimaryStage());

        if (file != null) {
            // The timer starts after the dialog closes, so only the save itself is measured and
            // logged in milliseconds.
            long startTime = System.currentTimeMillis();
            String filePath = saveComplexToFile(complexModel, file.getAbsolutePath());
            LOGGER.info("{}", String.format("Time for saving is %d", System.currentTimeMillis() - startTime));
            return filePath;
        }
        return null;
    }
}
