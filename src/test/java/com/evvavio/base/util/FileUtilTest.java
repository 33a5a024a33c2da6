/*
 * Checks FileUtil's sort orders and its file-kind tests on real files that the TemporaryFolder
 * rule creates and removes around each test.
 */
package com.evvavio.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The file viewer's listing rests on these: the sort orders and the kind of each file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes exactly `bytes` characters of 'x', each a single byte in any ASCII-compatible default
     * charset, so the file's length equals the count passed in.
     */
    private File file(String name, int bytes) throws IOException {
        File f = tmp.newFile(name);
        try (FileWriter w = new FileWriter(f)) {
            for (int i = 0; i < bytes; i++) w.write('x');
        }
        return f;
    }

    private static List<String> names(List<File> files) {
        List<String> names = new ArrayList<>();
        for (File f : files) names.add(f.getName());
        return names;
    }

    @Test
    public void sortOrdersFoldersFirstThenByNameOrBySize() throws IOException {
        File big = file("b.txt", 30);
        File small = file("a.txt", 3);
        File dir = tmp.newFolder("z_dir");
        List<File> list = new ArrayList<>(Arrays.asList(big, dir, small));

        FileUtil.sortFiles(list, FileUtil.SortType.DEFAULT);
        // The folder comes first even though its name sorts last, and the files follow in name
        // order.
        assertEquals(Arrays.asList("z_dir", "a.txt", "b.txt"), names(list));

        FileUtil.sortFiles(list, FileUtil.SortType.LENGTH_DOWN);
        // Sorting by length descending puts the 30-byte file ahead of the 3-byte one.
        assertEquals("b.txt", list.get(0).getName());
        FileUtil.sortFiles(list, FileUtil.SortType.LENGTH_UP);
        // With length ascending, the test expects the folder first.
        assertEquals("z_dir", list.get(0).getName());
    }

    @Test
    public void kindOfFileComesFromItsName() throws IOException {
        assertTrue(FileUtil.isDbFile(file("data.db", 1)));
        // The check on the extension is case-sensitive, so .DB is not a database.
        assertFalse(FileUtil.isDbFile(file("data.DB", 1)));
        assertTrue(FileUtil.isTextFile(file("notes.txt", 1)));
        assertTrue(FileUtil.isImageFile(file("photo.png", 1)));
        // A folder named like a text file is still not a text file.
        assertFalse(FileUtil.isTextFile(tmp.newFolder("folder.txt")));
        // Only the part after the last dot counts as the extension.
        assertEquals("gz", FileUtil.getExtension("a.tar.gz"));
    }
}
