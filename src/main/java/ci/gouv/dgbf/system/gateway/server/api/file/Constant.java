/*
 * Holds the file API's shared strings: an OpenAPI tag prefix, a base path segment and a role name.
 */
package ci.gouv.dgbf.system.gateway.server.api.file;

public class Constant {
    private Constant(){}

    public static final String TAG_PREFIX = "Fichier - ";
    public static final String PATH = "file/";
    public static final String ROLE_USER = "user";
}
