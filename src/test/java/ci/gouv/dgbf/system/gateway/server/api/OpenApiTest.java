/*
 * Builds the OpenAPI model from a Jandex index of the service interfaces, their test
 * implementations and the DTOs. It then checks the exact set of operations and the properties of
 * one schema. Each path and HTTP method is flattened into a key such as "GET /sigp/regions", whose
 * value joins the operation id and tags, so the whole description is compared by one assertion.
 * Adding, removing or renaming an operation, tag or JSON property in the annotations makes this
 * test fail.
 */
package ci.gouv.dgbf.system.gateway.server.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableCodableNamableDto;
import ci.gouv.dgbf.system.gateway.server.api.example.FileServerExample.FolderFileService;
import ci.gouv.dgbf.system.gateway.server.api.file.FileService;
import ci.gouv.dgbf.system.gateway.server.api.functionary.FunctionaryService;
import ci.gouv.dgbf.system.gateway.server.api.payslip.PayslipDto;
import ci.gouv.dgbf.system.gateway.server.api.payslip.PayslipService;
import ci.gouv.dgbf.system.gateway.server.api.sigp.RegionService;

import io.smallrye.openapi.api.SmallRyeOpenAPI;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.microprofile.openapi.models.OpenAPI;
import org.jboss.jandex.Index;
import org.junit.jupiter.api.Test;

/** The OpenAPI description that SmallRye OpenAPI scans from the annotations of the interfaces, with the implementations that serve them. */
class OpenApiTest {

    @Test
    void annotationsDescribeThePathsOperationsAndTags() throws Exception {
        // Only the classes passed to Index.of are scanned. An interface left out drops its paths
        // from the model, and the DTO classes, the base among them, are indexed so that their
        // properties can be read into schemas.
        OpenAPI openApi = SmallRyeOpenAPI.builder().withIndex(Index.of(FileService.class, FolderFileService.class,
                FunctionaryService.class, ServedApiTest.Functionaries.class, ServedApiTest.GestbullPayslips.class,
                ci.gouv.dgbf.system.gateway.server.api.gestbull.PayslipService.class,
                PayslipService.class, ServedApiTest.Payslips.class, PayslipService.PayslipGetManyResponseDto.class, PayslipDto.class,
                AbstractIdentifiableCodableNamableDto.class, RegionService.class, ServedApiTest.Regions.class)).build().model();
        // A TreeMap keeps the keys sorted, so a failing assertion prints the operations in path
        // order; equality itself ignores order.
        Map<String, String> operations = new TreeMap<>();
        // Example: the region operation gives the key "GET /sigp/regions" and the value
        // "OBTENTION_PLUSIEURS_REGION [SIGP - Régions]", with the tag list printed by its
        // toString.
        openApi.getPaths().getPathItems().forEach((path, item) -> item.getOperations().forEach((method, operation) ->
                operations.put(method + " " + path, operation.getOperationId() + " " + operation.getTags())));
        // Map equality is exact, so an extra operation fails just as a missing one does; eight
        // operations are expected in all.
        assertEquals(Map.of(
                "POST /file/fichiers/octets", "OBTENTION_OCTETS_FICHIER [Fichier - Fichiers]",
                "POST /fonctionnaire/fonctionnaires/verification-existence", "VERIFICATION_EXISTENCE_FONCTIONNAIRE [Fonctionnaire - Fonctionnaires]",
                "POST /fonctionnaire/fonctionnaires/verification-existence-stricte", "VERIFICATION_EXISTENCE_STRICTE_FONCTIONNAIRE [Fonctionnaire - Fonctionnaires]",
                "POST /gestbull/bulletins-salaire/octets-fichier", "OCTETS_FICHIER [Gestbull - Bulletins de salaire]",
                "POST /bulletin-salaire/bulletins-salaires/obtention/plusieurs", "OBTENTION_PLUSIEURS_BULLETIN_SALAIRE [Bulletin de salaire - Bulletins de salaire]",
                "POST /bulletin-salaire/bulletins-salaires/obtention/par-matricule", "OBTENTION_PAR_MATRICULE_BULLETIN_SALAIRE [Bulletin de salaire - Bulletins de salaire]",
                "POST /bulletin-salaire/bulletins-salaires/obtention/identifiant-fichier-par-identifiant", "OBTENIR_IDENTIFIANT_FICHIER_PAR_IDENTIFIANT [Bulletin de salaire - Bulletins de salaire]",
                "GET /sigp/regions", "OBTENTION_PLUSIEURS_REGION [SIGP - Régions]"), operations);
        // identifiant, code and libelle come from the base DTO, and the other four are the
        // payslip's own JSON names.
        assertEquals(Set.of("identifiant", "code", "libelle", "idFichier", "periodeChaine", "annee", "mois"),
                openApi.getComponents().getSchemas().get("PayslipDto").getProperties().keySet());
    }

}
