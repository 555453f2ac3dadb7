/*
 * Runs the Bean Validation default validator on empty requests, then on filled ones. It checks
 * that each required field is reported and that filling every field clears all violations. The
 * violations helper reduces each violation to its property path, so the assertions compare plain
 * sets of names.
 */
package ci.gouv.dgbf.system.gateway.server.api;

import static java.util.stream.Collectors.toSet;
import static org.junit.jupiter.api.Assertions.assertEquals;

import ci.gouv.dgbf.system.gateway.server.api.functionary.FunctionaryService.FunctionaryStrictExistenceVerificationRequestDto;
import ci.gouv.dgbf.system.gateway.server.api.gestbull.PayslipService.GetBytesRequestDto;

import jakarta.validation.Validation;
import jakarta.validation.Validator;

import java.time.LocalDate;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** The @NotNull rules of the requests, as the caller's validator finds them. */
class RequestValidationTest {

    /**
     * Built once for the class; building it throws if no validation provider is on the test
     * classpath.
     */
    static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    /**
     * Paths are Java property names such as registrationNumber, not JSON names such as matricule,
     * so renaming a field changes these sets.
     */
    static Set<String> violations(Object request) {
        return VALIDATOR.validate(request).stream().map(violation -> violation.getPropertyPath().toString()).collect(toSet());
    }

    @Test
    void strictExistenceVerificationNeedsEveryField() {
        FunctionaryStrictExistenceVerificationRequestDto request = new FunctionaryStrictExistenceVerificationRequestDto();
        // A newly constructed request has all four fields null, so all four are reported.
        assertEquals(Set.of("registrationNumber", "birthDate", "firstNameAndLastNames", "firstServiceStartDate"), violations(request));
        request.setRegistrationNumber("100001A");
        request.setBirthDate(LocalDate.of(1980, 5, 1));
        request.setFirstNameAndLastNames("KOUASSI Jean");
        request.setFirstServiceStartDate(LocalDate.of(2005, 9, 1));
        assertEquals(Set.of(), violations(request));
    }

    @Test
    void payslipFileBytesNeedEveryField() {
        GetBytesRequestDto request = new GetBytesRequestDto();
        // year and month are reported while unset, so they are wrapper types that start as null
        // rather than int.
        assertEquals(Set.of("year", "month", "registrationNumber"), violations(request));
        request.setYear(2024);
        request.setMonth(3);
        request.setRegistrationNumber("100001A");
        assertEquals(Set.of(), violations(request));
    }

}
