/*
 * Declares a JAX-RS endpoint that takes a JSON identifier request by POST and returns a file's
 * bytes as an octet stream. MicroProfile OpenAPI annotations describe the operation under a tag
 * built from the shared prefix.
 */
package ci.gouv.dgbf.system.gateway.server.api.file;

import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.eclipse.microprofile.openapi.annotations.Operation;
import org.eclipse.microprofile.openapi.annotations.media.Content;
import org.eclipse.microprofile.openapi.annotations.media.Schema;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponse;
import org.eclipse.microprofile.openapi.annotations.tags.Tag;

@Path(FileService.PATH)
@Tag(name = Constant.TAG_PREFIX +  "Fichiers")
public interface FileService {

    /**
     * Resolves to "file/fichiers", with the trailing slash of the shared PATH supplying the
     * separator.
     */
    String PATH = Constant.PATH + "fichiers";

    String GET_BYTES_IDENTIFIER = "OBTENTION_OCTETS_FICHIER";
    String GET_BYTES_PATH = "octets";

    /**
     * Combined with the interface path, this method answers at file/fichiers/octets.
     */
    @Path(GET_BYTES_PATH)
    @POST
    @Produces(MediaType.APPLICATION_OCTET_STREAM)
    @Consumes(MediaType.APPLICATION_JSON)
    @Operation(operationId = GET_BYTES_IDENTIFIER
            , summary = "Obtention des octets d'un fichier"
            , description = "Ce service permet d'obtenir les octets d'un fichier")
    @APIResponse(responseCode="200",content =@Content(schema= @Schema(implementation= byte[].class)))
    Response getBytes(ByIdentifierRequestDto request);

}
