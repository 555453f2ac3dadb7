/*
 * Declares a JAX-RS contract that returns a payslip file as raw bytes, chosen by a year, a month
 * and a registration number sent as JSON. The class path joins "gestbull/" with
 * "bulletins-salaire", so the single endpoint sits at "gestbull/bulletins-salaire/octets-fichier".
 * The nested DTO carries the three lookup values and extends AbstractAuditedRequestJsonDto.
 */
package ci.gouv.dgbf.system.gateway.server.api.gestbull;

import ci.gouv.dgbf.extension.server.service.api.SpecificService;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

import jakarta.json.bind.annotation.JsonbProperty;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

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

    String PATH = Constant.PATH + "bulletins-salaire";

    String GET_FILE_BYTES_IDENTIFIER = "OCTETS_FICHIER";
    String GET_FILE_BYTES_PATH = "octets-fichier";

    @Path(GET_FILE_BYTES_PATH)
    @POST
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces(MediaType.APPLICATION_OCTET_STREAM)
    @Operation(operationId = GET_FILE_BYTES_IDENTIFIER)
    @APIResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = byte[].class)))
    Response getFileBytes(GetBytesRequestDto request);

    @Getter @Setter
    class GetBytesRequestDto extends AbstractAuditedRequestJsonDto {

        @JsonbProperty(JSON_YEAR)
        @NotNull
        private Integer year;

        @JsonbProperty(JSON_MONTH)
        @NotNull
        private Integer month;

        @JsonbProperty(JSON_REGISTRATION_NUMBER)
        @NotNull
        private String registrationNumber;

        public static final String JSON_YEAR = "annee";
        public static final String JSON_MONTH = "mois";
        public static final String JSON_REGISTRATION_NUMBER = "matricule";

    }

}
