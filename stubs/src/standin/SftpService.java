package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Collections;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.keyprovider.FileKeyPairProvider;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * Stand-in for the SSH/SFTP server of the SAS host (127.0.0.1:22), with Apache MINA SSHD.
 * Password login against {@link Accounts}; host key from stubs/hostkey.pem (the same in every run).
 * The file tree is a fresh copy of stubs/root in a temporary folder, so a run never changes the
 * tracked files; /sas/anwender/&lt;user&gt; exists for every account.
 */
class SftpService {

    private static SshServer server;

    static void start() throws Exception {
        final Path wurzel = Files.createTempDirectory("standin-sftp");
        kopieren(StandInHost.file("root").toPath(), wurzel);
        for (String user : Accounts.users()) {
            Files.createDirectories(wurzel.resolve("sas/anwender/" + user));
        }
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                loeschen(wurzel.toFile());
            }
        });

        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        server.setPort(22);
        server.setKeyPairProvider(new FileKeyPairProvider(StandInHost.file("hostkey.pem").toPath()));
        server.setPasswordAuthenticator((user, password, session) -> Accounts.check(user, password));
        server.setFileSystemFactory(new VirtualFileSystemFactory(wurzel));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        server.start();
    }

    /** Kopiert den Ordner von mit allem Inhalt nach nach. */
    private static void kopieren(final Path von, final Path nach) throws IOException {
        Files.walkFileTree(von, new SimpleFileVisitor<Path>() {
            public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
                Files.createDirectories(nach.resolve(von.relativize(dir).toString()));
                return FileVisitResult.CONTINUE;
            }

            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                Files.copy(file, nach.resolve(von.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
                return FileVisitResult.CONTINUE;
            }
        });
    }

    private static void loeschen(File datei) {
        File[] inhalt = datei.listFiles();
        if (inhalt != null) {
            for (int i = 0; i < inhalt.length; i++) {
                loeschen(inhalt[i]);
            }
        }
        datei.delete();
    }
}
