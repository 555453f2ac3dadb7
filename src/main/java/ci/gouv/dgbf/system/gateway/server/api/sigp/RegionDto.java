/*
 * Carries only the inherited fields, written to JSON as identifiant, code and libelle.
 */
package ci.gouv.dgbf.system.gateway.server.api.sigp;

import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableCodableNamableDto;

public class RegionDto extends AbstractIdentifiableCodableNamableDto {

}
