package lib.common.base.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtils {

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    /** The file's text in the default charset, as NativeInteraction.saveToFile writes it; null when it can't be read. */
    public static String readString(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()));
        } catch (IOException e) {
            return null;
        }
    }
}
