/*
 * Declares a JAX-RS contract for reading payslips, with three POST endpoints under
 * "bulletin-salaire/bulletins-salaires". Two endpoints return PayslipDto lists wrapped in
 * PayslipGetManyResponseDto: one takes a generic GetManyRequestDto and the other filters by a
 * registration number. The third returns, as plain text, the file identifier of a payslip looked
 * up by its identifier.
 */
package ci.gouv.dgbf.system.gateway.server.api.payslip;

import ci.gouv.dgbf.extension.server.service.api.SpecificService;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetManyRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractGetByPageResponseDto;

import jakarta.json.bind.annotation.JsonbProperty;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.microprofile.openapi.annotations.Operation;
import org.eclipse.microprofile.openapi.annotations.media.Content;
import org.eclipse.microprofile.openapi.annotations.media.Schema;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponse;
import org.eclipse.microprofile.openapi.annotations.tags.Tag;

@Path(PayslipService.PATH)
@Tag(name = Constant.TAG_PREFIX + "Bulletins de salaire")
public interface PayslipService extends SpecificService {

    String PATH = Constant.PATH + "bulletins-salaires";
    
    String GET_MANY_IDENTIFIER = "OBTENTION_PLUSIEURS_BULLETIN_SALAIRE";
    String GET_MANY_PATH = "obtention/plusieurs";

    /**
     * The full route is "bulletin-salaire/bulletins-salaires/obtention/plusieurs". The APIResponse
     * annotation only documents the 200 body for OpenAPI.
     */
    @Path(GET_MANY_PATH)
    @POST
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId = GET_MANY_IDENTIFIER)
    @APIResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = PayslipGetManyResponseDto.class)))
    Response getMany(GetManyRequestDto request);

    String GET_BY_REGISTRATION_NUMBER_IDENTIFIER = "OBTENTION_PAR_MATRICULE_BULLETIN_SALAIRE";
    String GET_BY_REGISTRATION_NUMBER_PATH = "obtention/par-matricule";

    /**
     * Returns the same response type as getMany, so clients can parse both listings the same way.
     */
    @Path(GET_BY_REGISTRATION_NUMBER_PATH)
    @POST
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId = GET_BY_REGISTRATION_NUMBER_IDENTIFIER)
    @APIResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = PayslipGetManyResponseDto.class)))
    Response getByRegistrationNumber(PayslipGetByRegistrationNumberRequestDto request);

    String GET_FILE_IDENTIFIER_BY_IDENTIFIER_IDENTIFIER = "OBTENIR_IDENTIFIANT_FICHIER_PAR_IDENTIFIANT";
    String GET_FILE_IDENTIFIER_BY_IDENTIFIER_PATH = "obtention/identifiant-fichier-par-identifiant";

    /**
     * Answers in plain text with only the file identifier string, not a whole PayslipDto.
     */
    @Path(GET_FILE_IDENTIFIER_BY_IDENTIFIER_PATH)
    @POST
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces(MediaType.TEXT_PLAIN)
    @Operation(operationId = GET_FILE_IDENTIFIER_BY_IDENTIFIER_IDENTIFIER)
    @APIResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = String.class)))
    Response getFileIdentifierByIdentifier(ByIdentifierRequestDto request);

    @Getter @Setter
    public static class PayslipGetByRegistrationNumberRequestDto extends AbstractAuditedRequestJsonDto {

        @JsonbProperty(JSON_REGISTRATION_NUMBER)
        private String registrationNumber;

        public static final String JSON_REGISTRATION_NUMBER = "matricule";

    }

    /**
     * Fixes the page element type to PayslipDto and serializes the list under the JSON key
     * "donnees".
     */
    @Getter @Setter
    public static class PayslipGetManyResponseDto extends AbstractGetByPageResponseDto<PayslipDto> {

        @JsonbProperty(value = "donnees")
        private List<PayslipDto> datas;

    }

}
