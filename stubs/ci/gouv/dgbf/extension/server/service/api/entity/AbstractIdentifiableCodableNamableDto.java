/* Stand-in for the DGBF extension library (ci.gouv.dgbf.extension.server.service.api), which no registry serves: only what this API uses. */
package ci.gouv.dgbf.extension.server.service.api.entity;

import jakarta.json.bind.annotation.JsonbProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter @Setter @EqualsAndHashCode
public abstract class AbstractIdentifiableCodableNamableDto {

    @JsonbProperty(JSON_IDENTIFIER)
    private String identifier;

    @JsonbProperty(JSON_CODE)
    private String code;

    @JsonbProperty(JSON_NAME)
    private String name;

    public static final String JSON_IDENTIFIER = "identifiant";
    public static final String JSON_CODE = "code";
    public static final String JSON_NAME = "libelle";

}
