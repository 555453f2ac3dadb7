/*
 * Holds a runnable main that serves one FolderFileService, and that service, which the served-API
 * test also registers. A request names a file by identifier, and the service resolves that name
 * inside its folder and answers the file's bytes. It answers 404 when the name leads outside the
 * folder or does not lead to a regular file.
 */
package ci.gouv.dgbf.system.gateway.server.api.example;

import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;
import ci.gouv.dgbf.system.gateway.server.api.file.FileService;

import com.sun.net.httpserver.HttpServer;

import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

/**
 * Serves {@link FileService} with Jersey's JDK HTTP server: the bytes of the file of a folder
 * that the request's identifier names.
 * Arguments: the loopback port, then the folder.
 */
public class FileServerExample {

    public static void main(String[] arguments) {
        // A missing argument throws ArrayIndexOutOfBoundsException, and a port that is not a
        // number throws NumberFormatException.
        int port = Integer.parseInt(arguments[0]);
        Path folder = Path.of(arguments[1]);
        JdkHttpServerFactory.createHttpServer(URI.create("http://127.0.0.1:" + port + "/"), new ResourceConfig().register(new FolderFileService(folder)));
        // The printed address is the server root followed by the interface's path constants, which
        // is where getBytes is served.
        System.out.println("Files of " + folder.toAbsolutePath() + " at http://127.0.0.1:" + port + "/" + FileService.PATH + "/" + FileService.GET_BYTES_PATH);
    }

    public static class FolderFileService implements FileService {

        private final Path folder;

        public FolderFileService(Path folder) {
            // Stored absolute and normalized, so the startsWith check in getBytes compares like
            // with like.
            this.folder = folder.toAbsolutePath().normalize();
        }

        @Override
        public Response getBytes(ByIdentifierRequestDto request) {
            // An identifier such as "../x" normalizes to a path outside the folder and fails
            // startsWith. A directory or an absent file fails isRegularFile; all of these are
            // answered 404.
            Path file = folder.resolve(request.getIdentifier()).normalize();
            if (!file.startsWith(folder) || !Files.isRegularFile(file))
                return Response.status(Response.Status.NOT_FOUND).build();
            try {
                // The whole file is read into memory before it is answered.
                return Response.ok(Files.readAllBytes(file)).build();
            } catch (IOException exception) {
                // getBytes declares no checked exception, so a read failure is rethrown unchecked.
                throw new UncheckedIOException(exception);
            }
        }

    }

}
