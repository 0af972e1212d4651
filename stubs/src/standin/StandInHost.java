package standin;

import java.io.File;

/**
 * Stand-in for the office's SAS host: SFTP (22), SAS workspace (8591), SAS metadata (8561),
 * HTTP (80), HTTPS for tea.example (443) and SMTP (25), all on 127.0.0.1 and sharing the
 * account list of {@link Accounts}. Run as a program, or started in-process (once) by the tests.
 * Its files lie in the folder stubs/ (system property standin.dir), relative to the working folder.
 */
public class StandInHost {

    private static boolean started;

    public static File file(String name) {
        return new File(System.getProperty("standin.dir", "stubs"), name);
    }

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        Accounts.load();
        SftpService.start();
        WorkspaceService.start();
        MetadataService.start();
        WebService.start();
        SmtpService.start();
        started = true;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in SAS host runs on 127.0.0.1 (SFTP 22, SAS 8591, metadata 8561, HTTP 80, HTTPS 443, SMTP 25)");
        Thread.currentThread().join();
    }
}
