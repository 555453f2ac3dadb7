/*
 * Holds the URL prefix and OpenAPI tag prefix that the sigp resources share.
 */
package ci.gouv.dgbf.system.gateway.server.api.sigp;

public class Constant {

	private Constant() {}

	public static final String TAG_PREFIX = "SIGP - ";
	public static final String PATH = "sigp/";
	
}
