/*
 * Declares a JAX-RS contract for checking whether a functionary exists, with two POST endpoints
 * under the path built from this package's Constant.PATH plus "fonctionnaires". Both endpoints
 * read a JSON body and answer in plain text. The plain check takes the shared
 * ExistenceVerificationRequestDto, while the strict check takes the nested DTO with four
 * identifying fields. Each operation's OpenAPI id is the French constant declared just above it,
 * and the tag groups both endpoints under Constant.TAG_PREFIX followed by "Fonctionnaires".
 */
package ci.gouv.dgbf.system.gateway.server.api.functionary;

import ci.gouv.dgbf.extension.server.service.api.SpecificService;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.request.ExistenceVerificationRequestDto;

import jakarta.json.bind.annotation.JsonbProperty;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.time.LocalDate;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.microprofile.openapi.annotations.Operation;
import org.eclipse.microprofile.openapi.annotations.tags.Tag;

@Path(FunctionaryService.PATH)
@Tag(name = Constant.TAG_PREFIX + "Fonctionnaires")
public interface FunctionaryService extends SpecificService {

    String PATH = Constant.PATH + "fonctionnaires";

    String VERIFY_EXISTENCE_IDENTIFIER = "VERIFICATION_EXISTENCE_FONCTIONNAIRE";
    String VERIFY_EXISTENCE_PATH = "verification-existence";

    /**
     * The route is relative to PATH, so it ends in "fonctionnaires/verification-existence", and
     * the response body is text, not JSON.
     */
    @Path(VERIFY_EXISTENCE_PATH)
    @POST
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces(MediaType.TEXT_PLAIN)
    @Operation(operationId = VERIFY_EXISTENCE_IDENTIFIER)
    Response verifyExistence(ExistenceVerificationRequestDto request);

    String VERIFY_EXISTENCE_STRICT_IDENTIFIER = "VERIFICATION_EXISTENCE_STRICTE_FONCTIONNAIRE";
    String VERIFY_EXISTENCE_STRICT_PATH = "verification-existence-stricte";

    /**
     * Same shape as verifyExistence, but bound to "verification-existence-stricte" and fed the
     * stricter DTO below.
     */
    @Path(VERIFY_EXISTENCE_STRICT_PATH)
    @POST
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces(MediaType.TEXT_PLAIN)
    @Operation(operationId = VERIFY_EXISTENCE_STRICT_IDENTIFIER)
    Response verifyExistenceStrict(FunctionaryStrictExistenceVerificationRequestDto request);

    @Getter @Setter
    public class FunctionaryStrictExistenceVerificationRequestDto extends AbstractAuditedRequestJsonDto {

        @JsonbProperty(JSON_REGISTRATION_NUMBER)
        @NotNull
        String registrationNumber;

        @JsonbProperty(JSON_BIRTH_DATE)
        @NotNull
        LocalDate birthDate;

        @JsonbProperty(JSON_FIRST_NAME_AND_LAST_NAMES)
        @NotNull
        String firstNameAndLastNames;

        @JsonbProperty(JSON_FIRST_SERVICE_START_DATE)
        @NotNull
        LocalDate firstServiceStartDate;

        public static final String JSON_REGISTRATION_NUMBER = "matricule";
        public static final String JSON_BIRTH_DATE = "dateNaissance";
        public static final String JSON_FIRST_NAME_AND_LAST_NAMES = "nomEtPrenoms";
        public static final String JSON_FIRST_SERVICE_START_DATE = "datePremierePriseService";

    }

}
