/*
 * Route and OpenAPI tag prefixes for the Gestbull endpoints; the private constructor blocks
 * instantiation.
 */
package ci.gouv.dgbf.system.gateway.server.api.gestbull;

public class Constant {

	public static final String TAG_PREFIX = "Gestbull - ";
	public static final String PATH = "gestbull/";

	private Constant() {
		
	}
	
}
