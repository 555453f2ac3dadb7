/*
 * Exposes sub-prefectures through one JSON GET endpoint and publishes it under its own OpenAPI tag
 * with an operationId and a response schema. getMany returns an untyped Response, so the schema
 * annotation is what documents its body as the paged wrapper defined below.
 */
package ci.gouv.dgbf.system.gateway.server.api.sigp;

import ci.gouv.dgbf.extension.server.service.api.SpecificService;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractGetByPageResponseDto;

import jakarta.json.bind.annotation.JsonbProperty;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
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

@Path(SubPrefectureService.PATH)
@Tag(name = Constant.TAG_PREFIX + "Sous-Préfectures")
public interface SubPrefectureService extends SpecificService {

    String PATH = Constant.PATH + "sous-prefectures";
    String GET_MANY_IDENTIFIER = "OBTENTION_PLUSIEURS_SOUS_PREFECTURE";
    /**
     * With this empty path, the listing answers at the resource path itself.
     */
    String GET_MANY_PATH = "";

    @Path(GET_MANY_PATH)
    @GET
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId = GET_MANY_IDENTIFIER, description = "Ce service permet d'obtenir des sous-préfectures")
    @APIResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = GetManyResponseDto.class)))
    Response getMany();

    @Getter @Setter
    class GetManyResponseDto extends AbstractGetByPageResponseDto<SubPrefectureDto> {
        /**
         * The list is serialized under "donnees"; renaming this key changes the JSON contract that
         * clients read.
         */
        @JsonbProperty("donnees")
        private List<SubPrefectureDto> datas;
    }

}
