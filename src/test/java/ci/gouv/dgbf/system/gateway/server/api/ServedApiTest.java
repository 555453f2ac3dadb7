/*
 * Starts one Jersey JDK HTTP server on a free loopback port, with in-test implementations of each
 * service interface. It then sends real requests through java.net.http and checks the status,
 * Content-Type and exact body text. The implementations answer from fixed payslip data, so every
 * body is known in advance and pins the JSON names, field order and media types that the
 * interfaces' annotations and the JSON binding produce. serve runs before all tests and stop after
 * them, and the static server and base URL are shared by every test.
 */
package ci.gouv.dgbf.system.gateway.server.api;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.ExistenceVerificationRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetManyRequestDto;
import ci.gouv.dgbf.system.gateway.server.api.example.FileServerExample.FolderFileService;
import ci.gouv.dgbf.system.gateway.server.api.functionary.FunctionaryService;
import ci.gouv.dgbf.system.gateway.server.api.payslip.PayslipDto;
import ci.gouv.dgbf.system.gateway.server.api.payslip.PayslipService;
import ci.gouv.dgbf.system.gateway.server.api.sigp.RegionDto;
import ci.gouv.dgbf.system.gateway.server.api.sigp.RegionService;

import com.sun.net.httpserver.HttpServer;

import jakarta.ws.rs.core.Response;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the library, with its interface implemented and served by Jersey on a loopback port, as the gateway serves it. */
class ServedApiTest {

    /**
     * A TreeMap iterates in key order, so PAYSLIPS is always 1 and 2 of 100001A, then 3 of
     * 200002B, which the obtention/plusieurs body expects. Map.of alone has no defined order.
     */
    static final Map<String, List<PayslipDto>> PAYSLIPS_BY_REGISTRATION_NUMBER = new TreeMap<>(Map.of(
            "100001A", List.of(payslip("1", 1), payslip("2", 2)),
            "200002B", List.of(payslip("3", 1))));
    /**
     * Flattened into three payslips with identifiers 1, 2 and 3, in that order.
     */
    static final List<PayslipDto> PAYSLIPS = PAYSLIPS_BY_REGISTRATION_NUMBER.values().stream().flatMap(List::stream).toList();

    /** The JSON of the payslips of 100001A, as the contract names their fields. */
    static final String PAYSLIPS_OF_100001A = "{\"code\":\"B1\",\"identifiant\":\"1\",\"libelle\":\"Bulletin 1\",\"annee\":2024,\"idFichier\":\"F1\",\"mois\":1,\"periodeChaine\":\"01/2024\"},"
                + "{\"code\":\"B2\",\"identifiant\":\"2\",\"libelle\":\"Bulletin 2\",\"annee\":2024,\"idFichier\":\"F2\",\"mois\":2,\"periodeChaine\":\"02/2024\"}";

    static HttpServer server;
    static String base;

    @BeforeAll
    static void serve(@TempDir Path folder) throws Exception {
        // This is the only file in the folder, and the file test reads it back by its name
        // bulletin.pdf.
        Files.writeString(folder.resolve("bulletin.pdf"), "%PDF-1.4 bulletin");
        // registerInstances makes Jersey use these objects as they are, one instance each, across
        // every request.
        ResourceConfig application = new ResourceConfig().registerInstances(new FolderFileService(folder), new Functionaries(), new Payslips(),
                new GestbullPayslips(), new Regions());
        // Port 0 lets the system choose a free port, and the real port is read back from the
        // server's address.
        server = JdkHttpServerFactory.createHttpServer(URI.create("http://127.0.0.1:0/"), application);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterAll
    static void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    void fileBytesAreThoseOfTheFileNamedByTheIdentifier() throws Exception {
        // The identifier is a file name resolved inside the folder, and a name with no file is
        // answered 404.
        assertAnswer(post("file/fichiers/octets", "{\"identifiant\":\"bulletin.pdf\"}"), "application/octet-stream", "%PDF-1.4 bulletin");
        assertEquals(404, post("file/fichiers/octets", "{\"identifiant\":\"inconnu.pdf\"}").statusCode());
    }

    @Test
    void functionaryExistenceIsVerifiedByIdentifier() throws Exception {
        // The answer is "true" because 100001A is a key of the payslip map, which Functionaries
        // uses as its register.
        assertAnswer(post("fonctionnaire/fonctionnaires/verification-existence", "{\"identifiant\":\"100001A\"}"), "text/plain", "true");
    }

    @Test
    void strictExistenceVerificationReceivesTheDates() throws Exception {
        // 1980-05-01 to 2005-09-01 is 25 whole years. The expected "25" therefore shows that both
        // dates arrive parsed from ISO text under their French JSON names.
        assertAnswer(post("fonctionnaire/fonctionnaires/verification-existence-stricte",
                "{\"matricule\":\"100001A\",\"dateNaissance\":\"1980-05-01\",\"nomEtPrenoms\":\"KOUASSI Jean\",\"datePremierePriseService\":\"2005-09-01\"}"),
                "text/plain", "100001A KOUASSI Jean 25");
    }

    @Test
    void gestbullAnswersTheBytesOfThePayslipFile() throws Exception {
        // The body is the file name that GestbullPayslips builds, with month 3 padded to 03.
        assertAnswer(post("gestbull/bulletins-salaire/octets-fichier", "{\"annee\":2024,\"mois\":3,\"matricule\":\"100001A\"}"),
                "application/octet-stream", "100001A-2024-03.pdf");
    }

    @Test
    void payslipsAreListedUnderDonnees() throws Exception {
        // The expected text fixes the field order: the base's code, identifiant and libelle, then
        // the payslip's own fields, each group sorted by JSON name.
        assertAnswer(post("bulletin-salaire/bulletins-salaires/obtention/plusieurs", "{}"), "application/json", "{\"donnees\":[" + PAYSLIPS_OF_100001A
                + ",{\"code\":\"B3\",\"identifiant\":\"3\",\"libelle\":\"Bulletin 3\",\"annee\":2024,\"idFichier\":\"F3\",\"mois\":1,\"periodeChaine\":\"01/2024\"}]}");
    }

    @Test
    void payslipsOfOneRegistrationNumberAreThoseOnly() throws Exception {
        // Only payslips 1 and 2 belong to 100001A; payslip 3 of 200002B is left out.
        assertAnswer(post("bulletin-salaire/bulletins-salaires/obtention/par-matricule", "{\"matricule\":\"100001A\"}"), "application/json", "{\"donnees\":[" + PAYSLIPS_OF_100001A + "]}");
    }

    @Test
    void payslipFileIdentifierIsFoundByIdentifier() throws Exception {
        // Payslip 3 has file identifier F3, which is answered as plain text.
        assertAnswer(post("bulletin-salaire/bulletins-salaires/obtention/identifiant-fichier-par-identifiant", "{\"identifiant\":\"3\"}"), "text/plain", "F3");
    }

    @Test
    void sigpReferenceListIsUnderDonnees() throws Exception {
        // The reference list is read by a GET with no body, unlike the other operations, which are
        // POSTs.
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(base + "sigp/regions")).GET().build(), HttpResponse.BodyHandlers.ofString());
        assertAnswer(response, "application/json", "{\"donnees\":[{\"code\":\"01\",\"identifiant\":\"R01\",\"libelle\":\"Abidjan\"}]}");
    }

    /**
     * The JSON Content-Type is needed for Jersey to read the body into the method's DTO parameter.
     */
    static HttpResponse<String> post(String path, String json) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    static void assertAnswer(HttpResponse<String> response, String mediaType, String body) {
        // The supplier shows the body in the failure message, which helps when the status is an
        // error.
        assertEquals(200, response.statusCode(), response::body);
        // A missing header becomes null, so it fails as a mismatch rather than throwing.
        assertEquals(mediaType, response.headers().firstValue("Content-Type").orElse(null));
        assertEquals(body, response.body());
    }

    /**
     * Example: identifier "2" and month 2 give code B2, name "Bulletin 2", file F2 and period
     * "02/2024"; the year is always 2024.
     */
    static PayslipDto payslip(String identifier, int month) {
        PayslipDto payslip = new PayslipDto();
        payslip.setIdentifier(identifier);
        payslip.setCode("B" + identifier);
        payslip.setName("Bulletin " + identifier);
        payslip.setFileIdentifier("F" + identifier);
        payslip.setPeriodAsString(String.format("%02d/2024", month));
        payslip.setYear(2024);
        payslip.setMonth(month);
        return payslip;
    }

    /**
     * Always answers the single region R01, code 01, Abidjan.
     */
    static class Regions implements RegionService {

        @Override
        public Response getMany() {
            RegionDto region = new RegionDto();
            region.setIdentifier("R01");
            region.setCode("01");
            region.setName("Abidjan");
            GetManyResponseDto response = new GetManyResponseDto();
            response.setDatas(List.of(region));
            return Response.ok(response).build();
        }

    }

    static class Functionaries implements FunctionaryService {

        @Override
        public Response verifyExistence(ExistenceVerificationRequestDto request) {
            // The answer is the text "true" or "false", depending on whether the identifier is a
            // registration number of the payslip map.
            return Response.ok(String.valueOf(PAYSLIPS_BY_REGISTRATION_NUMBER.containsKey(request.getIdentifier()))).build();
        }

        @Override
        public Response verifyExistenceStrict(FunctionaryStrictExistenceVerificationRequestDto request) {
            // YEARS.between counts whole years only, so a partial year is dropped.
            long ageAtFirstService = ChronoUnit.YEARS.between(request.getBirthDate(), request.getFirstServiceStartDate());
            return Response.ok(request.getRegistrationNumber() + " " + request.getFirstNameAndLastNames() + " " + ageAtFirstService).build();
        }

    }

    static class GestbullPayslips implements ci.gouv.dgbf.system.gateway.server.api.gestbull.PayslipService {

        @Override
        public Response getFileBytes(GetBytesRequestDto request) {
            // %02d pads the month, so month 3 becomes "03" in "100001A-2024-03.pdf".
            String file = String.format("%s-%d-%02d.pdf", request.getRegistrationNumber(), request.getYear(), request.getMonth());
            // The body is the UTF-8 bytes of the name, so the test can compare it as text.
            return Response.ok(file.getBytes(UTF_8)).build();
        }

    }

    static class Payslips implements PayslipService {

        @Override
        public Response getMany(GetManyRequestDto request) {
            // The request is ignored, and all three payslips are answered.
            return answer(PAYSLIPS);
        }

        @Override
        public Response getByRegistrationNumber(PayslipGetByRegistrationNumberRequestDto request) {
            // An unknown registration number gives an empty donnees list, still answered with 200.
            return answer(PAYSLIPS_BY_REGISTRATION_NUMBER.getOrDefault(request.getRegistrationNumber(), List.of()));
        }

        @Override
        public Response getFileIdentifierByIdentifier(ByIdentifierRequestDto request) {
            // A linear search on the identifier; if nothing matches, the answer is 404.
            return PAYSLIPS.stream()
                    .filter(payslip -> payslip.getIdentifier().equals(request.getIdentifier()))
                    .findFirst().map(payslip -> Response.ok(payslip.getFileIdentifier()).build())
                    .orElse(Response.status(Response.Status.NOT_FOUND).build());
        }

        /**
         * Wraps any list in the response DTO whose list the JSON writes under donnees.
         */
        static Response answer(List<PayslipDto> payslips) {
            PayslipGetManyResponseDto response = new PayslipGetManyResponseDto();
            response.setDatas(payslips);
            return Response.ok(response).build();
        }

    }

}
