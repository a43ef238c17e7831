/*
 * Stateless file-system helpers that take java.io.File arguments. They XOR a byte range in place,
 * read whole files as text or bytes, and write or append after first creating missing parent
 * directories. They also copy, delete, touch and list directory trees recursively. Reads and
 * copies stream through a 1024-byte buffer until read reports end of stream. Progress and problems
 * go to LoggerMgr, so they appear only when its level allows. Every method that declares
 * IOException rethrows it, while append prints and swallows its errors, and LoggerMgr's file
 * output runs through append.
 */
package com.talretra.framework;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class FileMgr {
    /**
     * XORs the bytes starting at iPosition with abKey in place; running it again with the same key
     * and position restores them, because XOR undoes itself. If fewer than key-length bytes
     * remain, the rest of abData stays zero, and the write puts key bytes past the old end,
     * growing the file.
     */
    public void encrypt(File fSource, int iPosition, byte[] abKey) throws FileNotFoundException, IOException {
        try (RandomAccessFile raf = new RandomAccessFile(fSource, "rw")) {
            int iKeySize = abKey.length;
            byte[] abData = new byte[iKeySize];
            int i;

            LoggerMgr.logDebug("Key Size = " + iKeySize);
            LoggerMgr.logDebug("Position = " + iPosition);

            raf.seek(iPosition);
            raf.read(abData);

            for(i=0; i<iKeySize; i++)
                abData[i] = (byte) (abData[i] ^ abKey[i]);

            // The read moved the file pointer forward, so seeking back is what makes the result
            // overwrite the same range instead of landing after it.
            raf.seek(iPosition);
            raf.write(abData);

            LoggerMgr.logInfo("Finish encrypting : " + fSource.getAbsolutePath());
        } catch (FileNotFoundException e) {
            LoggerMgr.logError("" + e);
            throw e;
        } catch (IOException e) {
            LoggerMgr.logError("" + e);
            throw e;
        }

        return;
    }

    public String read(File fSource) throws FileNotFoundException, IOException {
        String stText = "";
        int i;

        // FileReader decodes with the platform default charset; each char is appended until read
        // returns -1, so an empty file yields "".
        try (BufferedReader reader = new BufferedReader(new FileReader(fSource))) {

            while (true) {
                i = reader.read();

                if(i == -1)
                    break;

                stText += (char) i;
            }

            LoggerMgr.logInfo("Finish reading : " + fSource.getAbsolutePath());
        }
        catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }

        return (stText);
    }

    public byte[] readAllByte(File fSource) throws FileNotFoundException, IOException {
        byte[] ab;

        try (InputStream in = new FileInputStream(fSource)) {

            // Create empty virtual file
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int length;

            do {
                // Read input stream into array
                length = in.read(buffer);

                // read returns -1 at end of stream; mapping it to 0 writes nothing and ends the
                // loop. Reading into a non-empty buffer blocks until at least one byte arrives, so
                // 0 does not otherwise occur.
                if (length == -1)
                    length = 0;

                // Write only actual bytes read
                out.write(buffer, 0, length);

            } while (length != 0);

            ab = out.toByteArray();

            out.close();
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }

        return (ab);
    }

    /**
     * Overwrites any existing content using the default charset. getParentFile is null for a bare
     * name, which resolves against the working directory, so no directory is made.
     */
    public void write(File fTarget, String stSource) throws IOException {
        try {
            // Create parent directory
            File dir = fTarget.getParentFile();

            if (dir != null)
                dir.mkdirs();

            FileWriter writer = new FileWriter(fTarget);
            try (BufferedWriter out = new BufferedWriter(writer)) {
                out.write(stSource);
            }

            LoggerMgr.logInfo("Finish writing : " + fTarget.getAbsolutePath());
        } catch (IOException e) {
            throw e;
        }
    }

    public void writeAllByte(File fTarget, byte[] abSource) throws FileNotFoundException, IOException  {
        try {
            int length;

            // Create parent directory
            File dir = fTarget.getParentFile();

            if (dir != null)
                dir.mkdirs();

            try (OutputStream out = new FileOutputStream(fTarget)) {
                InputStream in = new ByteArrayInputStream(abSource);

                byte[] buffer = new byte[1024];

                // Same end-of-stream handling as readAllByte; an empty abSource leaves an empty
                // target file.
                do {
                    // Read input stream into array
                    length = in.read(buffer);

                    if (length == -1)
                        length = 0;

                    // Write only actual bytes read
                    out.write(buffer, 0, length);

                } while (length != 0);

                in.close();
            }
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * Opens in append mode and creates the file if it is absent. Errors are printed and swallowed
     * rather than sent to LoggerMgr, so a failing log file cannot re-enter the file logger or stop
     * the caller.
     */
    public void append(File fTarget, String stSource) {
        try {
            // Create parent directory
            File dir = fTarget.getParentFile();

            if (dir != null)
                dir.mkdirs();

            try (FileWriter writer = new FileWriter(fTarget, true)) {
                writer.write(stSource);
            }
        } catch (IOException e) {
            System.out.println("" + e);
        }
    }

    /**
     * Copies one file, or a directory tree by recursing into each child. A missing source, or a
     * target with the same absolute path, is only logged, not thrown.
     */
    public void copy(File fSource, File fTarget) throws FileNotFoundException, IOException {
        try {
            if (fSource.exists()) {
                if (fSource.isFile()){
                    if(fSource.getAbsolutePath().equals(fTarget.getAbsolutePath()))
                    {
                        LoggerMgr.logWarning("Source and Destination same, unable to copy : " + fSource.getAbsolutePath());
                    }
                    else
                    {
                        File dest = fTarget;

                        // Create parent directory
                        File p = dest.getParentFile();

                        if (p != null)
                            p.mkdirs();

                        try (InputStream in = new FileInputStream(fSource);
                             OutputStream out = new FileOutputStream(dest)) {

                            byte[] buffer = new byte[1024];
                            int length;

                            do {
                                // Read input stream into array
                                length = in.read(buffer);

                                if (length == -1)
                                    length = 0;

                                // Write only actual bytes read
                                out.write(buffer, 0, length);

                            } while (length != 0);

                        }

                        // Copy Last Date Modified
                        long lastModified = fSource.lastModified();

                        // Runs after the try block has closed both streams, so no later write
                        // changes the time; keeping the source's time lets copyIfNotSame skip
                        // unchanged files.
                        fTarget.setLastModified(lastModified);

                        LoggerMgr.logInfo("1 file copied : " + fTarget.getAbsolutePath());
                    }
                } else {
                    // Create target directory
                    fTarget.mkdirs();

                    // Copy Directory
                    String children[] = fSource.list();

                    if (children != null)
                        for (int i = 0; i < children.length; i++) {
                            File src =  new File(fSource, children[i]);
                            File dest = new File(fTarget, children[i]);

                            copy(src, dest);
                        }
                }
            } else {
                LoggerMgr.logError("Source file does not exist : " + fSource.getAbsolutePath());
            }
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * Copies when modification time or length differ. A missing target reports 0 for both, so it
     * is copied unless the source also reports 0 for both. After a copy both values match, so
     * repeating the call does nothing until the source changes.
     */
    public void copyIfNotSame(File fSource, File fTarget) throws FileNotFoundException, IOException {
        if((fSource.lastModified() != fTarget.lastModified()) ||
                (fSource.length() != fTarget.length()))
            this.copy(fSource, fTarget);

        return;
    }

    /**
     * renameTo reports failure only as false, for instance when moving between file systems is not
     * possible; that result becomes an IOException here.
     */
    public void move(File fSource, File fTarget) throws IOException {
        if (!fSource.renameTo(fTarget))
            throw new IOException("Unable to move : " + fSource.getAbsolutePath());

        return;
    }

    /**
     * Depth-first: children are removed before their directory, because File.delete removes only
     * empty directories. listFiles is null for plain files, which ends the recursion. The boolean
     * results of delete are ignored, so a failed delete is not reported.
     */
    public void delete(File file){
        if (file.exists()) {
            File files[] = file.listFiles();

            if (files != null)
                for (int i = 0; i < files.length; i++) {
                    this.delete(files[i]);
                }

            file.delete();
        }

        return;
    }

    /**
     * Sets the modification time of the entry and of everything beneath it to the current time. A
     * new DateTime is taken per entry, so times can differ slightly across a tree.
     */
    public void touch(File file){
        if (file.exists()) {
            if(file.isFile()) {
                LoggerMgr.logDebug("File = " + file.getName());

                DateTime dateTime = new DateTime();

                file.setLastModified(dateTime.getAbsoluteMilliSecond());
            } else {
                LoggerMgr.logDebug("Directory = " + file.getName());

                DateTime dateTime = new DateTime();

                file.setLastModified(dateTime.getAbsoluteMilliSecond());
            }

            File files[] = file.listFiles();

            if (files != null)
                for (int i = 0; i < files.length; i++) {
                    this.touch(files[i]);
                }
        }

        return;
    }

    /**
     * Logs at INFO, so nothing appears unless LoggerMgr's level is LOG_INFO or higher.
     */
    public void display(File file){
        if (file.exists()) {
            if(file.isFile()) {
                LoggerMgr.logInfo("File = " + file.getName());
            }
            else {
                LoggerMgr.logInfo("Directory = " + file.getName());
            }

            File files[] = file.listFiles();

            if (files != null)
                for (int i = 0; i < files.length; i++) {
                    this.display(files[i]);
                }
        }

        return;
    }
}
