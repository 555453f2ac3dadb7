/*
 * Holds the functionary API's shared strings: an OpenAPI tag prefix and a base path segment.
 */
package ci.gouv.dgbf.system.gateway.server.api.functionary;

public class Constant {
    private Constant(){}

    public static final String TAG_PREFIX = "Fonctionnaire - ";
    public static final String PATH = "fonctionnaire/";
}
