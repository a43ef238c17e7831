/*
 * Runs FileMgr against real files in a temporary folder that JUnit creates and removes around each
 * test. Several checks read file modification times, which the tests set to fixed values with
 * setLastModified.
 */
package com.talretra.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class FileMgrTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final FileMgr fileMgr = new FileMgr();

    private File file(String path) {
        return new File(folder.getRoot(), path);
    }

    @Test
    public void writeReadAndAppend() throws Exception {
        // Neither a nor b exists yet, so write has to create the parent folders.
        File text = file("a/b/text.txt");
        fileMgr.write(text, "first");
        // A second write replaces the content instead of adding to it.
        fileMgr.write(text, "hello");
        fileMgr.append(text, " world");
        assertEquals("hello world", fileMgr.read(text));
    }

    @Test
    public void allBytesRoundTrip() throws Exception {
        byte[] bytes = new byte[2500];
        for (int i = 0; i < bytes.length; i++) {
            // The cast wraps, so all 256 byte values appear, each several times over the 2500
            // bytes.
            bytes[i] = (byte) i;
        }
        File data = file("data.bin");
        fileMgr.writeAllByte(data, bytes);
        assertArrayEquals(bytes, fileMgr.readAllByte(data));
        // Writing an empty array must cut the existing file to zero length.
        fileMgr.writeAllByte(data, new byte[0]);
        assertEquals(0, fileMgr.readAllByte(data).length);
    }

    @Test
    public void copyOfAFileAndOfAFolder() throws Exception {
        File source = file("src/one.txt");
        fileMgr.write(source, "one");
        fileMgr.write(file("src/sub/two.txt"), "two");
        source.setLastModified(1000000000000L);

        // Copying a file onto itself must leave its content intact.
        fileMgr.copy(source, source);
        assertEquals("one", fileMgr.read(source));

        fileMgr.copy(file("src"), file("dst"));
        assertEquals("one", fileMgr.read(file("dst/one.txt")));
        assertEquals("two", fileMgr.read(file("dst/sub/two.txt")));
        // The folder copy is recursive and keeps the source's modification time.
        assertEquals(1000000000000L, file("dst/one.txt").lastModified());
    }

    @Test
    public void copyIfNotSameCopiesOnlyADifferentFile() throws Exception {
        File source = file("source.txt");
        File target = file("target.txt");
        fileMgr.write(source, "abc");
        fileMgr.write(target, "xyz");
        source.setLastModified(1000000000000L);
        target.setLastModified(1000000000000L);

        // Both files have the same length and time, so the target keeps its own text.
        fileMgr.copyIfNotSame(source, target);
        assertEquals("xyz", fileMgr.read(target));

        // Only the time differs now, and that alone triggers the copy.
        target.setLastModified(2000000000000L);
        fileMgr.copyIfNotSame(source, target);
        assertEquals("abc", fileMgr.read(target));
    }

    @Test
    public void moveDeleteAndTouch() throws Exception {
        File source = file("tree/leaf.txt");
        fileMgr.write(source, "leaf");
        fileMgr.move(source, file("tree/moved.txt"));
        assertFalse(source.exists());
        assertEquals("leaf", fileMgr.read(file("tree/moved.txt")));

        file("tree/moved.txt").setLastModified(1000000000000L);
        // Rounded down to a whole second, since some file systems store modification times at
        // one-second precision.
        long before = System.currentTimeMillis() / 1000 * 1000;
        // Touching the folder must reach the file inside it.
        fileMgr.touch(file("tree"));
        assertTrue(file("tree/moved.txt").lastModified() >= before);

        fileMgr.delete(file("tree"));
        assertFalse(file("tree").exists());
    }

    @Test
    public void encryptTwiceRestoresTheBytes() throws Exception {
        File data = file("secret.bin");
        fileMgr.writeAllByte(data, new byte[] {1, 2, 3, 4, 5});
        byte[] key = {0x10, 0x20};

        fileMgr.encrypt(data, 1, key);
        // The key is XORed once from offset 1: 2 ^ 0x10 = 0x12 and 3 ^ 0x20 = 0x23, while bytes
        // past the key stay as they were. A second pass undoes the first, since XOR with the same
        // key is its own inverse.
        assertArrayEquals(new byte[] {1, 0x12, 0x23, 4, 5}, fileMgr.readAllByte(data));
        fileMgr.encrypt(data, 1, key);
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, fileMgr.readAllByte(data));
    }
}
