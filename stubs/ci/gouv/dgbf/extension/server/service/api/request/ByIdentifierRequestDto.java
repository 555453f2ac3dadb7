/* Stand-in for the DGBF extension library (ci.gouv.dgbf.extension.server.service.api), which no registry serves: only what this API uses. */
package ci.gouv.dgbf.extension.server.service.api.request;

import jakarta.json.bind.annotation.JsonbProperty;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class ByIdentifierRequestDto {

    @JsonbProperty(JSON_IDENTIFIER)
    private String identifier;

    public static final String JSON_IDENTIFIER = "identifiant";

}
