/*
 * Describes one payslip as exchanged in JSON. It adds a file identifier, a period label and the
 * period's year and month to what AbstractIdentifiableCodableNamableDto provides, using French
 * JSON keys.
 */
package ci.gouv.dgbf.system.gateway.server.api.payslip;

import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableCodableNamableDto;

import jakarta.json.bind.annotation.JsonbProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Equality and the hash code cover the four fields here plus the superclass's own equals result.
 * Two payslips that differ only in inherited fields are therefore unequal.
 */
@Getter @Setter @EqualsAndHashCode(callSuper = true)
public class PayslipDto extends AbstractIdentifiableCodableNamableDto {
    
    @JsonbProperty(JSON_FILE_IDENTIFIER)
    private String fileIdentifier;

    @JsonbProperty(JSON_PERIOD_AS_STRING)
    private String periodAsString;

    @JsonbProperty(JSON_PERIOD_YEAR)
    private Integer year;

    @JsonbProperty(JSON_PERIOD_MONTH)
    private Integer month;

    public static final String JSON_FILE_IDENTIFIER = "idFichier";
    public static final String JSON_PERIOD_AS_STRING = "periodeChaine";
    public static final String JSON_PERIOD_YEAR = "annee";
    public static final String JSON_PERIOD_MONTH = "mois";
    
    public static final String NAME = "bulletin de salaire";
    public static final String PLURAL_NAME = "bulletins de salaire";

}
