/*
 * Each test gets a newly connected Necly_FTP pointed at the local FTP server held in the inherited
 * ftp field, and an empty temporary local folder. The tests cover repeated listing and its failure
 * once the server stops, a folder download that fails as a whole when one entry cannot be fetched,
 * and folder uploads that keep their tree or report a name clash. Transfer outcomes are read
 * through isSucceed.
 */
package com.garrotia.zcpf.Ftp;

import com.garrotia.zcpf.JobTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.FtpStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Necly_FTP's listing, folder transfers and their results, against the FTP stand-in. */
public class Necly_FTPTest extends JobTest {
    Necly_FTP m_Ftp;
    File local;

    @Before
    public void connect() throws Exception {
        m_Ftp = new Necly_FTP("127.0.0.1", FtpStandIn.UserName, FtpStandIn.Password);
        // The port comes from the running server, so it must be set before OpenConnect.
        m_Ftp.SetPort(ftp.port());
        m_Ftp.SetContext(RuntimeEnvironment.getApplication());
        // A listener that ignores progress, set before any transfer.
        m_Ftp.setOnListener_FTP((step, progress, file) -> { });
        // Every test relies on an open connection, so a failed connect stops it here.
        assertTrue(m_Ftp.OpenConnect());
        local = Files.createTempDirectory("local").toFile();
    }

    @Test
    public void listingIsFreshEachTimeAndFailureIsReported() throws Exception {
        // Listing twice gives the same count, so entries are not added up across calls.
        assertEquals(3, m_Ftp.ListFiles(FtpStandIn.RemoteDir).size());     // apk, note, Suggestion
        assertEquals(3, m_Ftp.ListFiles(FtpStandIn.RemoteDir).size());
        ftp.stop();
        // With the server stopped, ListFiles throws IOException instead of returning an empty
        // list.
        assertThrows(IOException.class, () -> m_Ftp.ListFiles(FtpStandIn.RemoteDir));
    }

    /** A remote file that the server lists but won't send (gone by the time it is fetched). */
    File goneOnServer(File dir, String name) throws IOException {
        Files.createDirectories(dir.toPath());
        // A symbolic link to a file that does not exist: the server lists the name, but reading it
        // fails.
        return Files.createSymbolicLink(new File(dir, name).toPath(), new File(dir, "missing").toPath()).toFile();
    }

    @Test
    public void failedEntryFailsTheWholeDownload() throws Exception {
        File dir = new File(ftp.root(), "dl");
        goneOnServer(dir, "a.txt");
        Files.write(new File(dir, "b.txt").toPath(), "b".getBytes());   // listed after a.txt, fetched fine
        // One failed entry makes the whole result false, even though the entry after it is still
        // fetched.
        assertFalse(m_Ftp.Download("/", "dl", local.getPath()).isSucceed());
        assertTrue(new File(local, "dl/b.txt").exists());

        // The single-file download of the same entry reports the failure as false.
        assertFalse(m_Ftp.DownloadSingle_WithProgress("/dl", "a.txt", local.getPath()));
    }

    @Test
    public void folderUploadsKeepTheirTreeAndReportFailures() throws Exception {
        write("up/x/1.txt", "up/y/2.txt", "up/3.txt", "up/4.txt", "flat/a.txt", "flat/b.txt", "flat/c.txt");
        // The local up folder is sent under the server root, and its x and y subfolders are kept.
        assertTrue(m_Ftp.Uploading(new File(local, "up"), "\\").isSucceed());
        for (String name : new String[]{"up/x/1.txt", "up/y/2.txt", "up/3.txt", "up/4.txt"}) {
            assertTrue(name, new File(ftp.root(), name).isFile());
        }

        // the first entry uploaded meets a folder of its name on the server
        File first = new File(local, "flat").listFiles()[0];
        new File(ftp.root(), "in/flat/" + first.getName()).mkdirs();
        // The folder of the same name stops that entry, so the upload reports failure.
        assertFalse(m_Ftp.Upload("/in", "flat", local.getPath()).isSucceed());
    }

    void write(String... names) throws IOException {
        for (String name : names) {
            // Parent folders are created so nested names can be written. Each file's content is
            // its own relative name.
            new File(local, name).getParentFile().mkdirs();
            Files.write(new File(local, name).toPath(), name.getBytes());
        }
    }
}
