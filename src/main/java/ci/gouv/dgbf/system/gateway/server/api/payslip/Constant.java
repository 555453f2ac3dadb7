/*
 * Route and OpenAPI tag prefixes for the payslip endpoints; the private constructor blocks
 * instantiation.
 */
package ci.gouv.dgbf.system.gateway.server.api.payslip;

public class Constant {

	public static final String TAG_PREFIX = "Bulletin de salaire - ";
	public static final String PATH = "bulletin-salaire/";

	private Constant() {
		
	}
	
}
